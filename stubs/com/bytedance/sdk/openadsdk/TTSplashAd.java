// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt): a plain blue view with a "Skip"
// button. A click on the view, the button, and the end of its show time are reported.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    public static final long SHOW_TIME_MS = 5000;
    private final FrameLayout mSplashView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        mSplashView = new FrameLayout(context);
        mSplashView.setBackgroundColor(0xFF1565C0);
        mSplashView.setOnClickListener(v -> mListener.onAdClicked(v, 1));
        final Runnable timeOver = () -> mListener.onAdTimeOver();
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            mSplashView.removeCallbacks(timeOver);
            mListener.onAdSkip();
        });
        mSplashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A view's delayed post waits for the view to be attached, so the show time runs from then.
        mSplashView.postDelayed(timeOver, SHOW_TIME_MS);
    }

    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
