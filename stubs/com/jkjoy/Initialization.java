// Stand-in for the game SDK's entry point (a sign-in and billing service, not rebuilt). It logs each
// call it is handed under one tag, keeps the login listener and tells it of a logout, and answers
// every purchase unpaid.
package com.jkjoy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public final class Initialization {
    public static final String TAG = "JkjoySdk";
    private static LoginListener sLoginListener;

    private Initialization() {
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public static void init(Application application) {
        log("init " + application.getClass().getName());
    }

    public static void onActivityCreate(Activity activity) {
        log("onActivityCreate " + activity.getClass().getName());
    }

    public static void setLoginListener(LoginListener listener) {
        sLoginListener = listener;
        log("setLoginListener");
    }

    public static void onActivityResume() {
        log("onActivityResume");
    }

    public static void onActivityRestart() {
        log("onActivityRestart");
    }

    public static void onActivityPause() {
        log("onActivityPause");
    }

    public static void onActivityStop() {
        log("onActivityStop");
    }

    public static void onActivityDestroy() {
        log("onActivityDestroy");
    }

    public static void logout() {
        log("logout");
        if (sLoginListener != null) {
            sLoginListener.onLogoutSuccess();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void launchPurchase(String productId, String orderId, String orderDetail, int price, String currency,
                                      int userId, String roleId, String serverId, int level, int vipLevel,
                                      int inApp, String custom) {
        log("launchPurchase product=" + productId + " order=" + orderId + " detail=" + orderDetail + " price=" + price
                + " currency=" + currency + " user=" + userId + " role=" + roleId + " server=" + serverId
                + " level=" + level + " vip=" + vipLevel + " inApp=" + inApp + " custom=" + custom);
        log("purchase " + orderId + " unpaid: no billing service here");
    }
}
