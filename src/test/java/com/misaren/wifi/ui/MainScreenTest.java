/*
 * The main screen (MainFragment): three tabs over their pages with the last one remembered, the
 * update badge on the tools tab, back twice to leave (the exit full-screen ad slot answers no ad),
 * the Wi-Fi tab's "more" tile switching to the tools tab, and the accelerate card leading to the
 * clean screen with its rocket as the shared element.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.mainFragment;
import static com.misaren.wifi.ui.MainScreenSupport.openMain;
import static com.misaren.wifi.ui.MainScreenSupport.page;
import static com.misaren.wifi.ui.MainScreenSupport.runFor;
import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.MainScreenSupport.tile;
import static com.misaren.wifi.ui.MainScreenSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.flyco.tablayout.CommonTabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.misaren.wifimarket.R;

import app.ads.UtilsFragment;
import app.cache.ConfigViewModel;
import app.event.EventPoster;
import app.wifi.scan.WifiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Starts the app to its main screen per test and drives the tab bar, the back button and the Wi-Fi
 * tab's tiles. The ads the screens ask for and the update check run against a server started per
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainScreenTest {
    private StubServer server;

    @Before
    public void startServer() {
        StartTest.freshInstall();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static CommonTabLayout tabs(MainActivity activity) {
        // R.id.ctl is the CommonTabLayout of the main fragment.
        return mainFragment(activity).requireView().findViewById(R.id.ctl);
    }

    private static View tab(CommonTabLayout tabs, int position) {
        // The tab layout's first child holds one view per tab, so position picks a tab view: 1 is
        // Wi-Fi and 2 is tools.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** Closes the popups over the screen (the update dialog the update check opens). */
    private static void closePopups(MainActivity activity) {
        // Goes from the last decor child down, so a popup removed during the loop does not shift
        // the children still to visit.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) ((BasePopupView) decor.getChildAt(i)).dismiss();
        }
    }

    @Test
    public void tabsShowTheirPagesRememberTheLastAndTheToolsTabCarriesTheUpdateBadge() throws Exception {
        MainActivity activity = openMain();
        CommonTabLayout tabs = tabs(activity);
        assertEquals(3, tabs.getTabCount());
        // The start tab is index 1, whose page is the Wi-Fi page, as the visibility checks below
        // show.
        assertEquals(1, tabs.getCurrentTab());
        runUntil("the tab pages", () -> page(activity, WifiFragment.class) != null
                && page(activity, UtilsFragment.class) != null);
        assertTrue(page(activity, WifiFragment.class).isVisible());
        assertTrue(page(activity, UtilsFragment.class).isHidden());

        tab(tabs, 2).performClick();
        // Lets the fragment transaction behind the tab switch run before the pages' visibility is
        // read.
        runFor(100);
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(page(activity, UtilsFragment.class).isVisible());
        assertTrue(page(activity, WifiFragment.class).isHidden());
        // The chosen tab is stored in the activity-scoped ConfigViewModel, which is how the last
        // tab is remembered.
        assertEquals(2, new ViewModelProvider(activity).get(ConfigViewModel.class).getDEFAULT_TAB());

        // the update check finds 1.2.0 on the server: "update_tips" puts the badge on the tools tab
        View badge = ((ViewGroup) tab(tabs, 2)).getChildAt(1);
        // The badge is the tools tab's second child. It turns visible after the single update
        // request has been answered.
        runUntil("the update badge", () -> server.updateRequests().size() == 1 && badge.getVisibility() == View.VISIBLE);
        // Posting the "update_tips" event with an empty payload makes the badge go.
        EventPoster.postEvent("", "update_tips");
        runUntil("the badge to go", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void backMovesToTheLastTabThenAsksAgainThenFinishesWithoutAnExitAd() throws Exception {
        MainActivity activity = openMain();
        // Waits for the update check, then lets its dialog open and closes it. The back presses
        // below then reach the screen rather than the dialog.
        runUntil("the update check", () -> server.updateRequests().size() == 1);
        runFor(300);
        closePopups(activity);
        CommonTabLayout tabs = tabs(activity);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back from the Wi-Fi tab moves to the last tab (index 2) instead of leaving.
        assertEquals(2, tabs.getCurrentTab());
        activity.getOnBackPressedDispatcher().onBackPressed();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("再按一次退出", toast.getText().toString());
        // The second back only shows the "再按一次退出" toast; the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The third back, shortly after the toast, finishes the activity.
        assertTrue(activity.isFinishing());
        // the exit full-screen ad (slot 71) was asked for and answered no ad
        assertTrue(server.actions().stream().anyMatch(a -> "71".equals(a.get("bid")) && "0".equals(a.get("typeid"))));
        // The exit ad never became ready, so finishing did not wait for one.
        assertFalse(mainFragment(activity).fullScreenAdReady);
    }

    @Test
    public void theMoreTileOfTheWifiTabSwitchesToTheToolsTab() throws Exception {
        MainActivity activity = openMain();
        runUntil("the Wi-Fi tab's tools", () -> page(activity, WifiFragment.class) != null
                && tile(page(activity, WifiFragment.class).requireView(), "更多") != null);
        // The "更多" tile on the Wi-Fi page switches tabs; the wait below covers the switch being
        // posted.
        tile(page(activity, WifiFragment.class).requireView(), "更多").performClick();
        runUntil("the tools tab", () -> tabs(activity).getCurrentTab() == 2);
        // Switching through the tile stores the tab just as a tab click does.
        assertEquals(2, new ViewModelProvider(activity).get(ConfigViewModel.class).getDEFAULT_TAB());
    }

    @Test
    public void theAccelerateCardLeadsToTheCleanScreenWithItsRocket() throws Exception {
        MainActivity activity = openMain();
        // The recorder is installed before the click, so the clean-screen navigation is captured
        // with its extras instead of being carried out.
        MainScreenSupport.Recorder recorder = MainScreenSupport.record(activity);
        runUntil("the accelerate card", () -> page(activity, WifiFragment.class) != null
                && views(page(activity, WifiFragment.class).requireView(), R.id.mb_action).size() == 1);
        View card = page(activity, WifiFragment.class).requireView();
        views(card, R.id.mb_action).get(0).performClick();
        runUntil("the clean screen", () -> recorder.last() == R.id.cleanFragment);
        // The extras are the fragment navigator's, whose shared-elements map goes from view to
        // transition name.
        FragmentNavigator.Extras extras = (FragmentNavigator.Extras) recorder.extras;
        View rocket = views(card, R.id.iv_icon).get(0);
        assertEquals(1, extras.getSharedElements().size());
        assertSame(rocket, extras.getSharedElements().keySet().iterator().next());
        // The card's own rocket icon is the single shared element, under the name "rocket" that
        // the clean screen's icon also carries.
        assertEquals("rocket", extras.getSharedElements().get(rocket));
    }
}
