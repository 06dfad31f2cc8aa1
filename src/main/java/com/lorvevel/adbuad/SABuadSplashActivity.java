/*
 * Full-screen activity that loads one splash ad, using the code ID from the launch intent, into a
 * container found by resource name, and shows it. Every way out (load error, load timeout, skip,
 * time over, a missing view, or a 6-second timer) goes through goToMainActivity. That method
 * reports the close to SABuadCommon's mVideoListener and finishes the activity. The timer is
 * created after a successful load and cancelled in onDestroy.
 */
package com.lorvevel.adbuad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Timer;
import java.util.TimerTask;

public class SABuadSplashActivity extends Activity
{
    /**
     * Set by onSplashAdLoad; together with the container it makes initSplash close at once instead
     * of loading again.
     */
    public TTSplashAd mTTSplashAd = null;
    public FrameLayout mSplashParentLayout = null;
    public String mSplashID = null;
    private Timer mTimer = null;

    public SABuadSplashActivity()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and view id are looked up by name in the host app's resources; getIdentifier
        // returns 0 when a name is absent.
        int layoutID = SABuadCommon.instance().mContext.getResources().getIdentifier("activity_splash_buad", "layout", SABuadCommon.instance().mContext.getPackageName());
        int containerID = SABuadCommon.instance().mContext.getResources().getIdentifier("splash_container_buad", "id", SABuadCommon.instance().mContext.getPackageName());
        this.setContentView(layoutID);
        mSplashParentLayout = findViewById(containerID);

        // The ad code ID comes from the launching intent's "SplashID" extra and is also passed
        // back in click and close events.
        mSplashID = getIntent().getStringExtra("SplashID");
        initSplash(mSplashID);
    }

    public void initSplash(final String splashID)
    {
        SABuadCommon.instance().log("SABuadSplashActivity initSplash " + splashID);
        if(mTTSplashAd != null && mSplashParentLayout != null)
        {
            goToMainActivity();
            return;
        }

        //创建一个AdSlot对象，这个对象用于传入后续要请求的广告信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashID) //广告代码位ID
                .setSupportDeepLink(true) //是否支持深度链接，true支持，false不支持
                .setImageAcceptedSize(1080, 1920) //期望模板广告的分辨率，单位px
                .build();
        //调用loadSplashAd请求开屏广告
        SABuadCommon.instance().mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                SABuadCommon.instance().log("SABuadSplashActivity onError message:" + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                SABuadCommon.instance().log("SABuadSplashActivity onTimeout");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                mTTSplashAd = ad;
                // A null ad returns without closing and before the fallback timer is started.
                if(mTTSplashAd == null)
                {
                    SABuadCommon.instance().log("SABuadSplashActivity onSplashAdLoad ad==null");
                    return;
                }
                View splashView = mTTSplashAd.getSplashView();
                if(splashView != null) {
                    mSplashParentLayout.removeAllViews();
                    mSplashParentLayout.addView(splashView);
                } else {
                    // With no view the activity closes now; the timer and listener below are still
                    // set, but isFinishing makes their later calls return early.
                    goToMainActivity();
                }

                // Closes after 6000 ms unless the splash has already closed. java.util.Timer runs
                // the task on its own thread, not the UI thread; onDestroy cancels it.
                mTimer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        SABuadCommon.instance().log("SABuadSplashActivity time 6 close");
                        goToMainActivity();
                    }
                };
                mTimer.schedule(timerTask, 6000);

                //设置SplashView的交互监听器
                mTTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        SABuadCommon.instance().log("SABuadSplashActivity onAdClicked");
                        SABuadCommon.instance().mVideoListener.onBuadSplashClicked("Buad", mSplashID);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        SABuadCommon.instance().log("SABuadSplashActivity onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        SABuadCommon.instance().log("SABuadSplashActivity onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        SABuadCommon.instance().log("SABuadSplashActivity onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        },3000);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mTimer != null)
        {
            // Cancels the pending 6000 ms task so it does not run after the activity is gone.
            mTimer.cancel();
        }
    }

    /**
     * The listener is notified before finish(), once: a splash that is already finishing stays
     * as it is.
     */
    private void goToMainActivity()
    {
        // E.g. if onAdSkip finishes the activity at 4 s and the timer still fires at 6 s,
        // isFinishing is true and the second call returns, so the listener hears one close.
        if(isFinishing())
        {
            return;
        }
        SABuadCommon.instance().mVideoListener.onBuadSplashClosed("Buad", mSplashID);
        finish();
    }
}
