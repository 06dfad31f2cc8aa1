package com.obdelor.jinkesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jkjoy.Initialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the manifest's launcher activity up to the resumed state. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // If the manifest has no launcher activity, getLaunchIntentForPackage returns null and the
        // next lines throw a NullPointerException.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws a ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Returns only the game SDK's lines, in the order they were logged, so ad and framework logs
     * do not disturb the comparison.
     */
    private static List<String> sdkCalls() {
        return ShadowLog.getLogsForTag(Initialization.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartAndActivityLifeReachTheSdkInOrder() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        MainActivity activity = (MainActivity) controller.get();
        // The application object must be the game's own class, since its class name is the first
        // entry of the expected log.
        assertTrue(RuntimeEnvironment.getApplication() instanceof JinkeApplication);
        // A full background and foreground round trip, which must reach the SDK as pause, stop,
        // restart and resume.
        controller.pause().stop().restart().start().resume();
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        // Destroy is expected to send logout before onActivityDestroy; resuming after restart logs
        // only onActivityResume, because start is not forwarded.
        assertEquals(Arrays.asList(
                "init " + JinkeApplication.class.getName(),
                "onActivityCreate " + MainActivity.class.getName(),
                "setLoginListener",
                "onActivityResume",
                "onActivityPause",
                "onActivityStop",
                "onActivityRestart",
                "onActivityResume",
                "onRequestPermissionsResult 7 [android.permission.CAMERA] [0]",
                "onActivityResult 3 -1 null",
                "onActivityPause",
                "onActivityStop",
                "logout",
                "onActivityDestroy"), sdkCalls());
    }

    @Test
    public void purchaseHandsTheOrderToTheSdkAndStaysUnpaid() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        // Clears the launch's lines, so exactly two purchase lines remain.
        ShadowLog.clear();
        activity.PurchaseProduct("gem_60", 6);

        List<String> calls = sdkCalls();
        assertEquals(2, calls.size());
        // The order ID is matched loosely here and checked on its own below; the price 6 must
        // arrive unchanged with currency CNY.
        assertTrue(calls.get(0), calls.get(0).matches("launchPurchase product=gem_60 order=(.+) detail= price=6 currency=CNY"
                + " user=1 role=1 server=1 level=1 vip=1 inApp=0 custom=细胞使命内购"));
        String order = calls.get(0).replaceAll(".* order=(.+) detail=.*", "$1");
        // The order ID must follow java.util.Date's toString layout: weekday, month, day, time,
        // zone and a four-digit year.
        assertTrue(order, order.matches("\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d .+ \\d{4}"));
        assertEquals("purchase " + order + " unpaid: no billing service here", calls.get(1));
    }
}
