/*
 * The clean screen (phone acceleration) as the app reaches it: from the Wi-Fi tab's accelerate card
 * with usage access it counts the installed apps, finds the Wi-Fi connection, scans the apps the
 * usage statistics list and, the full-screen ad slot answering no ad, lands on the result screen of
 * type 0; from the tools tile without usage access and without a network it shows the exit popup
 * and "权限不足", and the popup's cancel leaves.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.mainFragment;
import static com.misaren.wifi.ui.MainScreenSupport.openMain;
import static com.misaren.wifi.ui.MainScreenSupport.page;
import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.MainScreenSupport.texts;
import static com.misaren.wifi.ui.MainScreenSupport.tile;
import static com.misaren.wifi.ui.MainScreenSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.misaren.wifi.ui.clean.CleanFragment;
import com.misaren.wifimarket.R;

import app.ads.UtilsFragment;
import app.wifi.scan.WifiFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowUsageStatsManager;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CleanFragmentTest {
    private StubServer server;

    @Before
    public void startServer() {
        StartTest.freshInstall();
        // A new server instance per test, stopped in stopServer, so the actions and ad requests
        // the assertions read come from this test's run.
        server = StubServer.start();
        // Packages are installed on the application's package manager before openMain, so the
        // clean screen's app count sees all four when it runs.
        Context app = RuntimeEnvironment.getApplication();
        // the app, the settings and three more apps are installed: the count leaves the first two out
        for (String name : Arrays.asList("com.android.settings", "com.example.mail", "com.example.maps", "com.example.news")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The Robolectric shadow adds the package to the installed list, so each name counts
            // as an installed app. With the app itself, that makes five packages; the "3 项" row
            // checked later is mail, maps and news.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void setNetwork(Context context, NetworkInfo info) {
        // Tests call this for both the application and the activity, so the active network reads
        // the same whichever context the screens get their ConnectivityManager from. A null info
        // means no active network, which the second test reads back as "无法联网".
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** The usage statistics list the given apps as used a moment ago: usage access is granted. */
    private static void usedApps(String... names) {
        // Adding any usage record is what makes usage access look granted here. The second test
        // adds none and gets "权限不足".
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        for (String name : names) {
            // Each record is a daily-interval entry covering the last 30 s. It was last used 10 s
            // ago with 20 s in the foreground, so it falls inside the current day's stats whenever
            // the test runs.
            shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder
                    .newBuilder().setPackageName(name).setFirstTimeStamp(now - 30_000).setLastTimeStamp(now)
                    .setLastTimeUsed(now - 10_000).setTotalTimeInForeground(20_000).build());
        }
    }

    private static Fragment current(MainActivity activity) {
        // The nav host's primary navigation fragment is the destination currently shown, so this
        // returns the clean or result screen rather than a tab page.
        return StartTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static CleanFragment cleanScreen(MainActivity activity) throws Exception {
        // Waits for resumed as well as the type, because the fragment becomes primary before its
        // view is ready and requireView would fail earlier.
        runUntil("the clean screen", () -> current(activity) instanceof CleanFragment && current(activity).isResumed());
        return (CleanFragment) current(activity);
    }

    @Test
    public void theAccelerateCardCountsChecksScansAndLandsOnTheCleanResult() throws Exception {
        // Three apps show up as used: mail, maps and the app itself. The "发现2个后台应用" title checked
        // below shows that the app's own package is not counted among them.
        usedApps("com.example.mail", "com.example.maps", RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = openMain();
        // A connected, available Wi-Fi network (type TYPE_WIFI, subtype 0); it yields the "连接正常"
        // row.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        setNetwork(RuntimeEnvironment.getApplication(), wifi);
        setNetwork(activity, wifi);
        // views collects only shown views, so exactly one shown accelerate button means the card
        // is laid out and visible before it is clicked.
        runUntil("the accelerate card", () -> page(activity, WifiFragment.class) != null
                && views(page(activity, WifiFragment.class).requireView(), R.id.mb_action).size() == 1);
        views(page(activity, WifiFragment.class).requireView(), R.id.mb_action).get(0).performClick();

        CleanFragment clean = cleanScreen(activity);
        View root = clean.requireView();
        // The icon carries the transition name that MainScreenTest finds in the shared-element
        // extras, which links the card's rocket to this one.
        assertEquals("rocket", root.findViewById(R.id.iv_icon).getTransitionName());
        runUntil("the scan", () -> texts(root, R.id.tv_title).contains("发现2个后台应用"));
        // Index 0 of the content rows is left out. Rows 1 to 3 read, in order: the app count (3 of
        // the five installed), the network state and an empty permission row, since usage access
        // was found.
        assertEquals(Arrays.asList("3 项", "连接正常", ""), texts(root, R.id.tv_content).subList(1, 4));
        // runUntil keeps the looper and its clock moving, so the scan's delayed steps and the ad
        // reply run until the result screen is navigated to.
        runUntil("the result", () -> StartTest.destination(activity) == R.id.resultFragment);
        assertEquals(0, ((ResultFragment) current(activity)).getType());
        // the full-screen ad was asked for (slot 61) and answered no ad
        assertTrue(server.actions().stream().anyMatch(a -> "61".equals(a.get("bid")) && "0".equals(a.get("typeid"))));
        // The full-screen ad never became ready, matching the no-ad answer above, so the screen
        // went on to the result without showing one.
        assertFalse(clean.isVideoAdReady);
        // the clean screen left the back stack: back from the result goes to the main screen
        assertEquals(R.id.mainFragment, StartTest.host(activity).getNavController()
                .getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void withoutUsageAccessTheToolsTileShowsTheExitPopupWhoseCancelLeaves() throws Exception {
        MainActivity activity = openMain();
        // No active network on either context, which the popup test reads back as "无法联网".
        setNetwork(RuntimeEnvironment.getApplication(), null);
        setNetwork(activity, null);
        // Waits for the tools page's view. The click that follows hits the third tab: the tab
        // bar's first child holds the tab views, and index 2 is the tools tab.
        runUntil("the tools tab", () -> page(activity, UtilsFragment.class) != null
                && page(activity, UtilsFragment.class).getView() != null);
        ((ViewGroup) ((ViewGroup) mainFragment(activity).requireView().findViewById(R.id.ctl)).getChildAt(0))
                .getChildAt(2).performClick();
        View tools = page(activity, UtilsFragment.class).requireView();
        runUntil("the clean tile", () -> tile(tools, "手机加速") != null);
        // No usage stats were added in this test, so the clean screen opens without usage access.
        tile(tools, "手机加速").performClick();

        CleanFragment clean = cleanScreen(activity);
        View root = clean.requireView();
        // isInitialized is checked before getValue, so the wait only reads a popup the screen has
        // already created.
        runUntil("the popup", () -> clean.getExitPopup().isInitialized() && clean.getExitPopup().getValue().isShown());
        // Same three rows as the first test, now reporting "无法联网" for the network and "权限不足" for
        // the missing usage access.
        assertEquals(Arrays.asList("3 项", "无法联网", "权限不足"), texts(root, R.id.tv_content).subList(1, 4));
        ConfirmPopupView popup = (ConfirmPopupView) clean.getExitPopup().getValue();
        TextView cancel = popup.findViewById(R.id.tv_cancel);
        assertEquals("退出手机加速", cancel.getText().toString());
        // The cancel button carries the "退出手机加速" text and leaves the clean screen back to the main
        // screen, closing the popup on the way.
        cancel.performClick();
        runUntil("the main screen", () -> StartTest.destination(activity) == R.id.mainFragment);
        assertFalse(popup.isShown());
    }
}
