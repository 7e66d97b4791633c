/*
 * Test helper for the main screen: starts the app past the consent to its main screen, runs the
 * main looper with its clock moving (the screens post delayed work), finds the tab pages and list
 * rows, and records where the app navigates (a navigator standing in for the fragment and dialog
 * navigators, since several destinations belong to other screens).
 */
package com.misaren.wifi.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.misaren.wifimarket.R;

import app.config.AppConfig;
import app.update.UpdateHelper;
import app.wifi.scan.WifiFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.android.controller.ActivityController;

final class MainScreenSupport {
    private MainScreenSupport() {
    }

    /** Lets the main looper run, its clock moving, until the condition holds (15 s at most). */
    static void runUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    /** A start with the consent already given, up to the main screen and its update offer. */
    static MainActivity openMain() throws Exception {
        return startMain().get();
    }

    static ActivityController<MainActivity> startMain() throws Exception {
        AppConfig.INSTANCE.setAgreePolicy(true);
        ActivityController<MainActivity> app = StartTest.launch();
        // the main screen's update offer comes first, so the screens opened later are above it
        runUntil("the main screen and its update offer", () -> StartTest.destination(app.get()) == R.id.mainFragment
                && UpdateHelper.confirmPopup != null && UpdateHelper.confirmPopup.getParent() != null);
        return app;
    }

    static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) StartTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The tab page of the given class, which the tab bar adds to the activity. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The Wi-Fi tab's view, once the tab bar has added it. */
    static View wifiPage(MainActivity activity) {
        WifiFragment page = page(activity, WifiFragment.class);
        return page == null || page.getView() == null ? null : page.requireView();
    }

    /** The text of the view with the given id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every shown view under root whose id is the given one. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }

    /** The shown texts of the views with the given id, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The menu tile whose name is the given text. */
    static View tile(View root, String name) {
        for (View v : views(root, R.id.tv_name)) {
            if (((TextView) v).getText().toString().equals(name)) return (View) v.getParent();
        }
        return null;
    }

    /** Puts a Recorder in place of the fragment and dialog navigators of the main screen's host. */
    static Recorder record(MainActivity activity) {
        NavController controller = StartTest.host(activity).getNavController();
        Recorder recorder = new Recorder();
        controller.getNavigatorProvider().addNavigator("fragment", recorder);
        controller.getNavigatorProvider().addNavigator("dialog", recorder);
        return recorder;
    }

    /** Remembers each destination the app navigates to, with its arguments and extras. */
    @Navigator.Name("recorder")
    static final class Recorder extends Navigator<NavDestination> {
        final List<Integer> destinations = new ArrayList<>();
        Bundle args;
        Navigator.Extras extras;

        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(@NonNull NavDestination destination, Bundle args, NavOptions options,
                                       Navigator.Extras extras) {
            destinations.add(destination.getId());
            this.args = args;
            this.extras = extras;
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }

        int last() {
            return destinations.isEmpty() ? 0 : destinations.get(destinations.size() - 1);
        }
    }
}
