/*
 * The start as Android runs it: the manifest's launcher entry opens MainActivity, whose splash asks
 * for consent (both policy links open their sheets), fetches the online config from the stand-in
 * server, finds no splash ad and goes on to the main screen; a second start skips the popup, and
 * declining the consent closes the app.
 */
package com.misaren.wifi.ui;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.misaren.wifimarket.R;

import app.config.AppConfig;
import app.update.PreferencesHolder;
import app.update.UpdateHelper;
import app.wifi.WifiHelper;

import java.util.Arrays;
import java.util.Comparator;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Each test runs in Robolectric's sandbox with the app's singletons shared across tests in the
 * process, so every test resets them and starts its own server first; freshInstall is also called
 * by the other main-screen test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void startServer() {
        // State is cleared before the server starts, so nothing from an earlier test in the same
        // process reaches this test's launch.
        freshInstall();
        server = StubServer.start();
    }

    /**
     * The app's singletons outlive one test in Robolectric's sandbox: start each test with empty
     * settings, with WifiHelper on this test's WifiManager and with notifications allowed.
     */
    static void freshInstall() {
        // commit writes synchronously, unlike apply, so the cleared values are in place before the
        // next launch reads them.
        PreferencesHolder.preferences.getValue().edit().clear().commit();
        // Points the singleton at this test's WifiManager. A manager kept from an earlier test
        // would not see the shadow state this test sets.
        WifiHelper.INSTANCE.setWifiManager((WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE));
        // a new process: no networks from earlier scans, no update check under way or offered
        WifiHelper.INSTANCE.getWifiList().clear();
        // Resets the channel flag and drops any offer popup kept from an earlier test.
        // UpdateFlowTest reads confirmPopup to tell whether an offer is shown.
        UpdateHelper.INSTANCE.setChannelLoaded(false);
        UpdateHelper.confirmPopup = null;
        // notifications allowed, as on a phone: toasts are system toasts
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
    }

    @After
    public void stopServer() {
        // Stops this test's server so the next test can start its own.
        server.stop();
    }

    /** Starts the app as the launcher does. */
    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so the assertion below fails if the
        // launcher entry stops naming MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the splash is
        // attached on return; its asynchronous work still needs waitFor.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static NavHostFragment host(MainActivity activity) {
        // R.id.fragment holds the NavHostFragment; the cast throws ClassCastException if that id
        // holds another fragment.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static int destination(MainActivity activity) {
        // Id of the destination shown now, compared with ids such as R.id.splashFragment and
        // R.id.mainFragment.
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    private static PolicyBottomPopup popup(MainActivity activity) {
        // Finds the popup through its agree button; returns null while the button is absent or not
        // shown, so callers can wait for the popup or check it is gone.
        View content = activity.getWindow().getDecorView().findViewById(R.id.mbt_agree);
        if (content == null || !content.isShown()) return null;
        // Walks up from the button to the enclosing PolicyBottomPopup, which holds the content
        // text and both buttons.
        View view = content;
        while (!(view instanceof PolicyBottomPopup)) view = (View) view.getParent();
        return (PolicyBottomPopup) view;
    }

    /** Taps the given link of the consent text where it is drawn. */
    private static void tapLink(TextView text, ClickableSpan span) {
        // One character past the span start lands the tap inside the link. In
        // "欢迎使用本应用！请阅读并同意《用户协议》…" the first link starts at offset 14, so the tap aims at offset
        // 15.
        int offset = ((Spanned) text.getText()).getSpanStart(span) + 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // getPrimaryHorizontal is measured in layout coordinates, so the left padding converts it
        // to view coordinates. The extra 2 px moves the point off the character's left edge onto
        // the character.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft() + 2;
        // Vertical middle of the line holding that offset, shifted by the top padding into view
        // coordinates.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // The down and the up, 50 ms apart at the same point, hit the same span and count as one
        // tap on it.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Fragment splash(MainActivity activity) {
        // The host's primary navigation fragment is the one for the current destination, here the
        // splash while the popup is up.
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Map<String, String> sheetArgs(Fragment splash) {
        // The sheet is added by a fragment transaction; running pending transactions first makes
        // it findable by its tag right after the tap.
        splash.getChildFragmentManager().executePendingTransactions();
        Fragment sheet = splash.getChildFragmentManager().findFragmentByTag("webBottomSheet");
        assertTrue(sheet instanceof WebBottomSheetFragment);
        // Title and url are copied before the sheet is dismissed. Map.of rejects null, so a
        // missing argument fails here with a NullPointerException.
        Map<String, String> args = Map.of("title", sheet.requireArguments().getString("title"),
                "url", sheet.requireArguments().getString("url"));
        ((WebBottomSheetFragment) sheet).dismiss();
        return args;
    }

    /**
     * Native graphics gives the TextView a measured text layout with real glyph positions, which
     * tapLink needs to hit each link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreeingFetchesTheConfigFindsNoAdAndReachesTheMainScreen() throws Exception {
        MainActivity activity = launch().get();
        waitFor("the consent popup", () -> popup(activity) != null);
        // The config is fetched before the user agrees: exactly one config request by the time the
        // popup is up.
        assertEquals(1, server.configRequests().size());
        TextView content = popup(activity).findViewById(R.id.tv_content);
        assertEquals("欢迎使用本应用！请阅读并同意《用户协议》和《隐私政策》", content.getText().toString());

        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // getSpans promises no order, so the links are sorted by start offset, putting the
        // agreement link before the privacy link.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        tapLink(content, links[0]);
        Map<String, String> agreement = sheetArgs(splash(activity));
        assertEquals("《用户协议》", agreement.get("title"));
        // The server's port differs per run, so the url is matched by pattern; the url itself is
        // the failure message.
        assertTrue(agreement.get("url"), agreement.get("url").matches(
                "http://127\\.0\\.0\\.1:\\d+/law/privacy/service3\\.html\\?p=WiFi%E4%B8%87%E8%83%BD%E5%8A%A9%E6%89%8B"));
        tapLink(content, links[1]);
        Map<String, String> privacy = sheetArgs(splash(activity));
        assertEquals("《隐私政策》", privacy.get("title"));
        assertTrue(privacy.get("url"), privacy.get("url").matches(
                "http://127\\.0\\.0\\.1:\\d+/law/privacy/\\?p=WiFi%E4%B8%87%E8%83%BD%E5%8A%A9%E6%89%8B"));
        // Opening both sheets leaves the splash in place; nothing navigates until agree is tapped.
        assertEquals(R.id.splashFragment, destination(activity));

        // Agreeing stores the flag and removes the popup at once; the move to the main screen
        // follows asynchronously and is waited for.
        popup(activity).findViewById(R.id.mbt_agree).performClick();
        assertTrue(AppConfig.INSTANCE.getAgreePolicy());
        assertNull(popup(activity));
        waitFor("the main screen", () -> destination(activity) == R.id.mainFragment);
        // the splash asked for its ad (GDT 56 or Pangle 57, event 0) before going on without one
        String bid = server.actions().get(0).get("bid");
        assertTrue(bid, bid.equals("56") || bid.equals("57"));
        assertEquals("0", server.actions().get(0).get("typeid"));

        // a second start goes straight to the main screen
        MainActivity again = launch().get();
        waitFor("the main screen again", () -> destination(again) == R.id.mainFragment);
        assertNull(popup(again));
    }

    @Test
    public void decliningTheConsentFinishesTheActivity() throws Exception {
        MainActivity activity = launch().get();
        waitFor("the consent popup", () -> popup(activity) != null);
        // Cancel finishes the activity without storing consent; the splash fragment is still
        // attached right after the click.
        popup(activity).findViewById(R.id.mbt_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppConfig.INSTANCE.getAgreePolicy());
        assertNotNull(splash(activity));
    }
}
