package com.obdelor.jinkesdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorvevel.adbuad.SABuadBanner;
import com.lorvevel.adbuad.SABuadCommon;
import com.lorvevel.adbuad.SABuadSplashActivity;
import com.lorvevel.adbuad.SABuadVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * An example, not a test: it plays the Unity game's scripts once under Robolectric and asserts
 * nothing. `mvn test` leaves it out; the README's example command runs it and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static final String TAG = "Game";

    @Test
    public void playTheGameScripts() throws Exception {
        ActivityController<? extends Activity> controller = MainActivityTest.launch();
        MainActivity activity = (MainActivity) controller.get();
        // Integer.getInteger gives the default 6 when the "money" property is missing or is not a
        // number.
        activity.PurchaseProduct(System.getProperty("product", "gem_60"), Integer.getInteger("money", 6));

        // The listener only logs each event under the "Game" tag, so the printed log shows which
        // ad events reached the game.
        SABuadCommon.instance().init(activity, System.getProperty("adAppId", "app1"), new SABuadVideoListener() {
            @Override
            public void onBuadBannerClicked(String platform, String adID) {
                Log.i(TAG, "heard onBuadBannerClicked " + platform + " " + adID);
            }

            @Override
            public void onBuadSplashClicked(String platform, String adID) {
                Log.i(TAG, "heard onBuadSplashClicked " + platform + " " + adID);
            }

            @Override
            public void onBuadSplashClosed(String platform, String adID) {
                Log.i(TAG, "heard onBuadSplashClosed " + platform + " " + adID);
            }
        });
        SABuadBanner banner = new SABuadBanner();
        banner.initBanner(System.getProperty("bannerId", "banner1"));
        // Delivers the posted banner load, so showBanner has an ad to place.
        shadowOf(getMainLooper()).idle();
        // Position 1 places the banner at the bottom; hideBanner then leaves it invisible.
        banner.showBanner(1);
        banner.hideBanner();

        // Under Robolectric startActivity only records the intent, so the next line takes it back
        // and runs the splash activity itself.
        activity.startActivity(new Intent(activity, SABuadSplashActivity.class)
                .putExtra("SplashID", System.getProperty("splashId", "splash1")));
        Robolectric.buildActivity(SABuadSplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // 5000 ms of looper time lets the splash's time-over fire, which closes it through the
        // listener.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.SHOW_TIME_MS));

        // Destroying the game activity makes the game SDK log out before it is told of the
        // destroy.
        controller.pause().stop().destroy();
    }
}
