/*
 * Keeps one process-wide holder for the ad side's context, SDK loader and game listener. init
 * fills all three, and until it runs they stay null, so the tests call it before any banner or
 * splash is loaded.
 */
package com.lorvevel.adbuad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Shared state of the ad side: the game's activity, the ad SDK's loader and the game's listener.
 */
public class SABuadCommon
{
    private static final String TAG = "SABuad";
    /**
     * Created eagerly when the class loads, so instance() never returns null and needs no locking.
     */
    private static final SABuadCommon sInstance = new SABuadCommon();

    public Context mContext = null;
    public TTAdNative mTTAdNative = null;
    public SABuadVideoListener mVideoListener = null;

    public static SABuadCommon instance()
    {
        return sInstance;
    }

    /**
     * Called by the game's script with its activity, its ad app ID and its listener.
     */
    public void init(Activity activity, String appID, SABuadVideoListener listener)
    {
        log("SABuadCommon init " + appID);
        mContext = activity;
        mVideoListener = listener;
        // The SDK is started with the application context, which outlives the activity, while the
        // loader created next is bound to the activity itself.
        TTAdSdk.init(activity.getApplicationContext(), appID);
        mTTAdNative = TTAdSdk.createAdNative(activity);
    }

    public void log(String msg)
    {
        Log.d(TAG, msg);
    }
}
