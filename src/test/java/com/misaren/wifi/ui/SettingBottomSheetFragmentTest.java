/*
 * The settings sheet, opened from the started app by its deep link as the tools tile opens it: it
 * checks for an update on opening and shows the version the server offers, keeps the lock
 * switch's state for the next start, and opens About.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.config.AppConfig;
import app.update.UpdateHelper;
import com.misaren.wifi.widget.switcher.SwitcherX;
import com.misaren.wifimarket.R;

import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.StubServer;

/**
 * Robolectric runs the app's start, the sheet and the About screen on a simulated device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingBottomSheetFragmentTest {
    private StubServer server;

    @Before
    public void startServer() {
        // The install is reset so the lock switch starts at its default and the consent is unset
        // before startApp gives it.
        StartTest.freshInstall();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app to its main screen and lets the Wi-Fi tab's own update check finish. */
    static ActivityController<MainActivity> startApp(StubServer server) throws Exception {
        // The consent is given before launch so the start goes past it straight to the main
        // screen.
        AppConfig.INSTANCE.setAgreePolicy(true);
        // Requests already logged are counted first, so the wait below needs one made by this
        // launch; the second start in the test depends on this.
        int checks = server.updateRequests().size();
        ActivityController<MainActivity> app = StartTest.launch();
        runUntil("the main screen's update check", () -> StartTest.destination(app.get()) == R.id.mainFragment
                && server.updateRequests().size() > checks && !UpdateHelper.INSTANCE.getChannelLoaded());
        return app;
    }

    /** Opens the settings sheet by its deep link, as the tools tab's tile does; its view. */
    static View openSettings(MainActivity activity) throws Exception {
        StartTest.host(activity).getNavController().navigate(Uri.parse("http://wifi.com/setting/设置"));
        // A one-element array lets the lambda hand the found fragment back out.
        Fragment[] sheet = new Fragment[1];
        runUntil("the settings sheet", () -> {
            for (Fragment f : StartTest.host(activity).getChildFragmentManager().getFragments()) {
                if (f instanceof SettingBottomSheetFragment && f.getView() != null) sheet[0] = f;
            }
            // The sheet counts as found only once its view exists, so requireView() below does not
            // fail.
            return sheet[0] instanceof SettingBottomSheetFragment;
        });
        return sheet[0].requireView();
    }

    @Test
    public void sheetShowsTheOfferedVersionKeepsTheLockChoiceAndOpensAbout() throws Exception {
        ActivityController<MainActivity> first = startApp(server);
        View sheet = openSettings(first.get());
        assertEquals("设置", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        TextView tip = sheet.findViewById(R.id.msg_tip);
        // Two requests in all: the main screen's from startApp and the one the sheet makes on
        // opening.
        runUntil("the sheet's own check", () -> server.updateRequests().size() == 2);
        runUntil("the version tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("1.2.0", tip.getText().toString());
        Map<String, String> asked = server.updateRequests().get(1);
        // The sheet's request carries the app's own version code and name.
        assertEquals("14", asked.get("version_code"));
        assertEquals("1.1.9", asked.get("version"));

        SwitcherX lock = sheet.findViewById(R.id.sw_lock);
        // After a fresh install the lock switch starts on.
        assertTrue(lock.getChecked());
        sheet.findViewById(R.id.brlLock).performClick();
        assertFalse(lock.getChecked());
        // Tapping the row flips the switch and stores the choice in AppConfig at once, before any
        // restart.
        assertFalse(AppConfig.INSTANCE.getLockEnabled());
        // The first activity is torn down so the second start reads the stored choice anew.
        first.pause().stop().destroy();

        ActivityController<MainActivity> again = startApp(server);
        View reopened = openSettings(again.get());
        // The stored choice survives the restart: the switch reopens off.
        assertFalse(((SwitcherX) reopened.findViewById(R.id.sw_lock)).getChecked());

        reopened.findViewById(R.id.brlAbout).performClick();
        // About opens as an activity, so it is checked by the intent started, not by a
        // destination.
        Intent about = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        again.pause().stop().destroy();
    }
}
