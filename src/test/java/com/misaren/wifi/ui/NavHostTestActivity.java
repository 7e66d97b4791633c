/*
 * Test host until MainActivity starts: an AppCompatActivity whose content is a NavHostFragment
 * with the app's graph, as activity_main joins them. Destinations whose classes are not in the
 * build yet (the splash start, the clean and safety-check screens) get an empty Fragment, so a
 * navigation to them still lands on their id. waitFor runs the main looper, its clock included,
 * until a condition holds.
 */
package com.misaren.wifi.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.misaren.wifimarket.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NavHostTestActivity extends AppCompatActivity {
    private NavHostFragment host;
    public ActivityController<NavHostTestActivity> controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                try {
                    return super.instantiate(classLoader, className);
                } catch (Fragment.InstantiationException e) {
                    return new Fragment();
                }
            }
        });
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.fragment);
        setContentView(root);
        host = NavHostFragment.create(R.xml.navigation);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, host)
                .setPrimaryNavigationFragment(host).commitNow();
    }

    public NavController nav() {
        return host.getNavController();
    }

    public Fragment current() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static NavHostTestActivity start() {
        ActivityController<NavHostTestActivity> controller = Robolectric.buildActivity(NavHostTestActivity.class).setup();
        controller.get().controller = controller;
        return controller.get();
    }

    /** Starts the host and opens the deep link, as the app's tiles do. */
    public static NavHostTestActivity open(String deepLink, Class<? extends Fragment> screen) throws Exception {
        NavHostTestActivity activity = start();
        activity.nav().navigate(Uri.parse(deepLink));
        activity.waitForScreen(screen);
        return activity;
    }

    /** Waits until the screen of that class is the resumed current destination. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T waitForScreen(Class<T> screen) throws Exception {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current()) && current().isResumed());
        return (T) current();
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
