/*
 * Test helper for the screens the main screen opens: starts the app as the launcher does, past
 * the consent to the main screen and its update offer, opens a deep link the app uses, and runs
 * the main looper with its clock moving until a condition holds.
 */
package com.misaren.wifi.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.android.controller.ActivityController;

public final class ScreenRunner {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private ScreenRunner(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** A fresh install with the consent given, started up to the main screen and its update offer. */
    public static ScreenRunner openMain() throws Exception {
        StartTest.freshInstall();
        return new ScreenRunner(MainScreenSupport.startMain());
    }

    /** The main screen, then the deep link, as the app's tiles open it. */
    public static ScreenRunner open(String deepLink, Class<? extends Fragment> screen) throws Exception {
        ScreenRunner runner = openMain();
        runner.nav().navigate(Uri.parse(deepLink));
        runner.waitForScreen(screen);
        return runner;
    }

    public NavController nav() {
        return StartTest.host(activity).getNavController();
    }

    public int destination() {
        return StartTest.destination(activity);
    }

    public Fragment current() {
        return StartTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the screen of that class is the resumed current destination. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T waitForScreen(Class<T> screen) throws Exception {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current()) && current().isResumed());
        return (T) current();
    }

    /** From here on, the destinations the app navigates to are recorded instead of shown. */
    public void recordNavigation() {
        MainScreenSupport.record(activity);
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
