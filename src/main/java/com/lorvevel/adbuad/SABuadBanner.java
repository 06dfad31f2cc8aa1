/*
 * Loads one banner express ad through the shared SABuadCommon SDK handle, renders it, and later
 * places the rendered view in a FrameLayout over the activity's content at the top or bottom. A
 * load only starts a request. The ad arrives in a callback, rendering then stores the view, and a
 * later showBanner call attaches it, so showBanner before a finished render only starts a load.
 * initBanner requests only when the container or ad is missing, while initBannerAlways always
 * requests. The container and rendered view are static and shared by every instance. Clicks are
 * forwarded to mVideoListener.
 */
package com.lorvevel.adbuad;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

//穿山甲banner
public class SABuadBanner
{
    /**
     * Set when a load returns ads and cleared on a load error; together with mBannerView it
     * decides whether showBanner displays the ad or reloads it.
     */
    private TTNativeExpressAd mTTNativeExpressAd = null;
    /**
     * Static, so the one container added to the activity content is shared by every instance; it
     * is created on the first showBanner that has a rendered view.
     */
    public static FrameLayout mBannerParentLayout = null;
    public String mBannerID = null;
    /**
     * Static and set only in onRenderSuccess, so it stays null while an ad has loaded but not
     * rendered, and an older view is kept after a load error.
     */
    private static View mBannerView = null;

    public SABuadBanner()
    {

    }
    public void initBanner(final String bannerID)
    {
        SABuadCommon.instance().log("SABuadBanner initBanner:" + bannerID);
        mBannerID = bannerID;
        // A request is made only when the ad or the container is missing; once both exist, later
        // calls keep the current ad.
        if(mBannerParentLayout == null || mTTNativeExpressAd == null) {
            initBannerAlways(bannerID);
        }
    }

    public void initBannerAlways(final String bannerID)
    {
        SABuadCommon.instance().log("SABuadBanner initBannerAlways:" + bannerID);
        mBannerID = bannerID;
        Activity activity = (Activity) SABuadCommon.instance().mContext;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Both stay 0 when the orientation is neither portrait nor landscape.
        int allWidth = 0;
        int allHeight = 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Width in dp at a 6.4:1 ratio, e.g. 1080 px at density 3 gives px2dp 360 dp and
            // height (int)(360 / 6.4) = 56 dp.
            allWidth = px2dp(activity, point.x);
            allHeight = (int)(allWidth / 6.4);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the screen height point.y is used as the banner width.
            allWidth = px2dp(activity, point.y);
            allHeight = (int)(allWidth / 6.4);
        }
        //创建一个AdSlot对象，这个对象用于传入后续要请求的广告信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBannerID) //广告代码位ID
                .setSupportDeepLink(true) //是否支持深度链接，true支持，false不支持
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(allWidth, allHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 66) // 期望模板广告的分辨率，单位px
                .build();
        //调用loadBannerExpressAd请求广告
        SABuadCommon.instance().mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                SABuadCommon.instance().log("SABuadBanner onError " + code + ", " + message);
                mTTNativeExpressAd = null;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early, leaving the earlier ad and view in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                SABuadCommon.instance().log("SABuadBanner ads:" + ads.size());
                mTTNativeExpressAd = ads.get(0);
                // 30 * 1000 = 30000 ms between carousel slides.
                mTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        SABuadCommon.instance().log("SABuadBanner onAdClicked 广告被点击");
                        SABuadCommon.instance().mVideoListener.onBuadBannerClicked("Buad", mBannerID);
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        SABuadCommon.instance().log("SABuadBanner onAdShow 广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        SABuadCommon.instance().log("SABuadBanner onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        SABuadCommon.instance().log("SABuadBanner onRenderSuccess");
                        mBannerView = view;
                    }
                });
                // render() ends in onRenderSuccess or onRenderFail; only success stores a view, so
                // only success makes the banner showable.
                mTTNativeExpressAd.render();
            }
        });
    }

    public void showBanner(final int topOrBottom)
    {
        SABuadCommon.instance().log("SABuadBanner showBanner");
        // With the ad or view missing this call shows nothing and only asks initBanner for a load;
        // a later call has to display it.
        if(mTTNativeExpressAd == null || mBannerView == null)
        {
            initBanner(mBannerID);
        }
        else if(mBannerParentLayout == null)
        {
            Activity activity = (Activity) SABuadCommon.instance().mContext;
            // First display: the container is attached over the activity's content with the size
            // and gravity from getUnifiedBannerLayoutParams.
            mBannerParentLayout = new FrameLayout(activity);
            activity.addContentView(mBannerParentLayout, getUnifiedBannerLayoutParams(topOrBottom));
            mBannerParentLayout.removeAllViews();
            mBannerParentLayout.addView(mBannerView);
        }
        else
        {
            // Re-applying the layout params lets this call's topOrBottom take effect on a
            // container that already exists, and it takes the latest rendered view.
            mBannerParentLayout.setLayoutParams(getUnifiedBannerLayoutParams(topOrBottom));
            mBannerParentLayout.removeAllViews();
            mBannerParentLayout.addView(mBannerView);
            mBannerParentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideBanner()
    {
        SABuadCommon.instance().log("SABuadBanner hideBanner");
        // Acts only once both exist; INVISIBLE hides the container while it keeps its place, and
        // the last branch of showBanner makes it visible again.
        if(mBannerParentLayout != null && mTTNativeExpressAd != null)
        {
            if(mBannerParentLayout.getVisibility() == View.VISIBLE) {
                mBannerParentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isBannerAvailable()
    {
        // Returns false while the ad or its rendered view is missing, as showBanner needs both.
        if(mTTNativeExpressAd == null || mBannerView == null)
        {
            SABuadCommon.instance().log("SABuadBanner isBannerAvailable No");
            return false;
        }
        SABuadCommon.instance().log("SABuadBanner isBannerAvailable");
        return true;
    }

    /**
     * Same 6.4 ratio as the ad request but in pixels for the container, e.g. a portrait width of
     * 1080 px gives a height of (int)168.75 = 168 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(final int topOrBottom) {
        Activity activity = (Activity) SABuadCommon.instance().mContext;
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int allWidth = 0;
        int allHeight = 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            allWidth = screenSize.x;
            allHeight = (int)(allWidth / 6.4);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            allWidth = screenSize.y;
            allHeight = (int)(allWidth / 6.4);
        }
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(allWidth, allHeight);
        // 0 pins the banner to the top; any other value pins it to the bottom.
        if(topOrBottom == 0) {
            bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else{
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        return bannerLayoutParams;
    }

    private static int dp2px(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest integer, e.g. 1080 px at
     * density 2.75 is 392.7 and gives 393.
     */
    private static int px2dp(Activity activity, float pxValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
