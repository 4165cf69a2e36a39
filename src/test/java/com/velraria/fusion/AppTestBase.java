/*
 * Base for the Robolectric tests. It starts the local HTTP server once per test class. Before each
 * test it resets the server switches and the app's static config, launches SplashActivity, builds
 * MainActivity from the Intent the splash started, and waits until the init switch and the
 * server's base version have both been read. Subclasses drive the game side with
 * engine.callFromGame and read replies with engine.lastSent, calling waitFor so that posted work
 * and server answers can arrive. After each test the activity is torn down, unless the test has
 * already destroyed it.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sh.data.APPConfig;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.utils.Jao88Util;
import com.velraria.platform.PlatformServer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Launches the app as Android does (splash, then MainActivity) against the platform server
 * stand-in, and gives the game's side of the engine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected EgretNativeAndroid engine;

    @BeforeClass
    public static void startServer() throws Exception {
        PlatformServer.start();
    }

    @Before
    public void launch() {
        // The server switches are static and would otherwise keep whatever the previous test set,
        // so each test starts with base version 1 and with login and pay allowed.
        PlatformServer.baseVersion = 1;
        PlatformServer.isLogin = "1";
        PlatformServer.isPay = "1";
        // Null means init has not answered yet; the wait at the end of launch relies on this field
        // turning non-null.
        Jao88Config.is_login = null;
        // A fresh APPConfig drops what the previous test loaded, so the wait below needs this
        // test's own config answer before getIntByBase can exceed 0.
        APPConfig.ins = new APPConfig();
        // The clock starts again at each test, the last accepted click does not: forget it.
        ReflectionHelpers.setStaticField(Jao88Util.class, "lastClickTime", -1000L);
        // setupActivity takes the splash through create, start and resume; the Intent it started
        // is reused as is, so MainActivity starts from exactly what the splash requested.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        engine = activity.nativeAndroid;
        waitFor(() -> Jao88Config.is_login != null && APPConfig.ins.getIntByBase("baseVersion") > 0);
    }

    @After
    public void close() {
        // Skip teardown when the test has already destroyed the activity, as LifecycleTest does
        // through the controller, so the lifecycle is not driven a second time.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Runs the main looper until condition holds, for at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in real time, so a condition that never holds fails with "timed
        // out" after about 5 s.
        long end = System.nanoTime() + Duration.ofSeconds(5).toNanos();
        // The condition is checked before any idling, so one that already holds returns at once;
        // otherwise each round advances the looper clock 10 ms and also sleeps 10 ms of real time,
        // because the HTTP server answers on its own threads.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a log entry under tag contains text. */
    protected static boolean logged(String tag, String text) {
        // A match on any part of the message is enough, so a prefix such as "pay " finds the whole
        // entry; entries under other tags are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in through the game's switch-account message and returns the 90001 answer. */
    protected String login() {
        // The payload is empty. The reply is read only after waiting, because it may come after
        // posted work and server calls have run; a login that never produces 90001 fails on the
        // timeout.
        engine.callFromGame("1028", "");
        waitFor(() -> engine.lastSent("90001") != null);
        return engine.lastSent("90001");
    }
}
