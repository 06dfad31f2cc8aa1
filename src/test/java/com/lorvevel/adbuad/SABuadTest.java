package com.lorvevel.adbuad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obdelor.jinkesdk.MainActivityTest;
import com.obdelor.jinkesdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The qualifiers give a 360 dp wide screen at xxhdpi, which is density 3, so a full-width banner
 * is 360 × 3 = 1080 px and a 56 dp height is 168 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class SABuadTest {
    private final List<String> events = new ArrayList<>();
    private Activity game;

    @Before
    public void initAds() throws Exception {
        // Runs the manifest's launcher activity up to resumed, so ads attach to a live content
        // view.
        game = MainActivityTest.launch().get();
        // Static, so it still holds the container of an earlier test's activity.
        SABuadBanner.mBannerParentLayout = null;
        // A fresh listener per test; events is a new list for each test instance, so the counts in
        // one test never include another test's events.
        SABuadCommon.instance().init(game, "app1", new SABuadVideoListener() {
            @Override
            public void onBuadBannerClicked(String platform, String adID) {
                events.add("bannerClicked " + platform + " " + adID);
            }

            @Override
            public void onBuadSplashClicked(String platform, String adID) {
                events.add("splashClicked " + platform + " " + adID);
            }

            @Override
            public void onBuadSplashClosed(String platform, String adID) {
                events.add("splashClosed " + platform + " " + adID);
            }
        });
    }

    /**
     * The cast throws a ClassCastException if the view's parent is not a FrameLayout, which fails
     * the test before any size is compared.
     */
    private static void assertPlaced(View view, int width, int height, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        assertEquals(gravity, params.gravity);
    }

    @Test
    public void bannerLoadsShowsAtTopThenBottomHidesAndReportsClicks() {
        SABuadBanner banner = new SABuadBanner();
        banner.initBanner("b1");
        // The load result is posted to the main looper, so the banner becomes available only after
        // this idle.
        shadowOf(getMainLooper()).idle();
        assertTrue(banner.isBannerAvailable());

        // Position 0 puts the container at the top; the test then passes 1 for the bottom.
        banner.showBanner(0);
        FrameLayout container = SABuadBanner.mBannerParentLayout;
        // The container is added straight into the activity's content view, not into a layout of
        // its own.
        assertSame(game.findViewById(android.R.id.content), container.getParent());
        assertPlaced(container, 1080, 168, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        View ad = container.getChildAt(0);
        assertEquals(1080, ad.getLayoutParams().width);
        assertEquals(168, ad.getLayoutParams().height);

        // The same container is moved by changing its gravity; no second container is made.
        banner.showBanner(1);
        assertPlaced(container, 1080, 168, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Hiding only makes the container invisible, so a later showBanner can show it again
        // without a new load.
        banner.hideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        banner.showBanner(1);
        assertEquals(View.VISIBLE, container.getVisibility());

        ad.performClick();
        assertTrue(events.toString(), events.contains("bannerClicked Buad b1"));
    }

    @Test
    public void bannerWithoutIdGetsTheSdkErrorShowsNothingAndAsksAgain() {
        SABuadBanner banner = new SABuadBanner();
        banner.initBanner("");
        shadowOf(getMainLooper()).idle();
        // With no ad loaded, showBanner asks the SDK again, and the second idle delivers that
        // load's error too.
        banner.showBanner(0);
        shadowOf(getMainLooper()).idle();

        assertNull(SABuadBanner.mBannerParentLayout);
        // Two onError lines: one for the load started by initBanner and one for the load started
        // by showBanner.
        assertEquals(2, ShadowLog.getLogsForTag("SABuad").stream()
                .filter(log -> log.msg.startsWith("SABuadBanner onError")).count());
    }

    /**
     * setup() runs create, start and resume, and the idle delivers the posted splash load, so the
     * ad view is in place when this returns.
     */
    private SABuadSplashActivity startSplash(Intent intent) {
        SABuadSplashActivity splash = Robolectric.buildActivity(SABuadSplashActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashShowsFullScreenReportsClickAndClosesOnceOnSkipOrTimeOver() throws Exception {
        SABuadSplashActivity splash = startSplash(new Intent(game, SABuadSplashActivity.class).putExtra("SplashID", "s1"));
        // The splash window must have no title bar and must be full screen.
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(splash.findViewById(R.id.splash_container_buad), splash.mSplashParentLayout);
        ViewGroup ad = (ViewGroup) splash.mSplashParentLayout.getChildAt(0);

        ad.performClick();
        assertTrue(events.toString(), events.contains("splashClicked Buad s1"));
        // Skip removes the pending time-over callback and reports onAdSkip, which closes the
        // splash once and finishes the activity.
        ad.getChildAt(0).performClick();
        assertTrue(events.toString(), events.contains("splashClosed Buad s1"));
        assertTrue(splash.isFinishing());

        SABuadSplashActivity timed = startSplash(new Intent(game, SABuadSplashActivity.class).putExtra("SplashID", "s2"));
        assertFalse(timed.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.SHOW_TIME_MS));
        assertTrue(events.toString(), events.contains("splashClosed Buad s2"));
        assertTrue(timed.isFinishing());

        // The splash's own 6 s timer, on its thread, must not close either a second time.
        Thread.sleep(7000);
        // Each splash must report its close exactly once, whether it ended by Skip or by
        // time-over.
        assertEquals(events.toString(), 1, Collections.frequency(events, "splashClosed Buad s1"));
        assertEquals(events.toString(), 1, Collections.frequency(events, "splashClosed Buad s2"));
    }

    @Test
    public void splashWithoutIdGetsTheSdkErrorAndCloses() {
        SABuadSplashActivity splash = startSplash(new Intent(game, SABuadSplashActivity.class));
        assertTrue(events.toString(), events.contains("splashClosed Buad null"));
        assertTrue(splash.isFinishing());
    }
}
