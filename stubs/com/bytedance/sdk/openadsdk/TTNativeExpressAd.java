// Stand-in for the ad SDK's express (banner) ad (an ad service, not rebuilt): render() gives a plain
// green view of the slot's express size, and a click on it is reported.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mContext = context;
        mAdSlot = adSlot;
    }

    /**
     * Empty here; the real ad uses this value to rotate its banners at that interval.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        final View view = new View(mContext);
        view.setBackgroundColor(0xFF2E7D32);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (mAdSlot.mExpressWidthDp * density + 0.5f),
                (int) (mAdSlot.mExpressHeightDp * density + 0.5f)));
        view.setOnClickListener(v -> mListener.onAdClicked(v, 1));
        new Handler(Looper.getMainLooper()).post(
                () -> mListener.onRenderSuccess(view, mAdSlot.mExpressWidthDp, mAdSlot.mExpressHeightDp));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
