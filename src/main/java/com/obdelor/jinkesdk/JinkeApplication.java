/*
 * Initializes the Initialization SDK when the application process is created, before any activity
 * starts.
 */
package com.obdelor.jinkesdk;

import android.app.Application;

import com.jkjoy.Initialization;

public class JinkeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Initialization.init(this);
    }
}
