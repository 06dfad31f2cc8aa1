// Stand-in for the ad SDK's start (an ad service, not rebuilt). Its loader serves a plain ad for any
// non-empty code ID and an error for an empty or missing one, each on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;

public final class TTAdSdk {
    public static final String TAG = "TTAdSdk";
    public static final int ERROR_NO_CODE_ID = -1;

    private TTAdSdk() {
    }

    public static void init(Context context, String appId) {
        Log.i(TAG, "init appId=" + appId);
    }

    public static TTAdNative createAdNative(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                Log.i(TAG, "loadBannerExpressAd " + adSlot.mCodeId);
                main.post(() -> {
                    if (TextUtils.isEmpty(adSlot.mCodeId)) {
                        listener.onError(ERROR_NO_CODE_ID, "no code ID");
                    } else {
                        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
                    }
                });
            }

            @Override
            public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeoutMs) {
                Log.i(TAG, "loadSplashAd " + adSlot.mCodeId);
                main.post(() -> {
                    if (TextUtils.isEmpty(adSlot.mCodeId)) {
                        listener.onError(ERROR_NO_CODE_ID, "no code ID");
                    } else {
                        listener.onSplashAdLoad(new TTSplashAd(context));
                    }
                });
            }
        };
    }
}
