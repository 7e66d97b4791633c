/*
 * The settings sheet, opened by its deep link as the tools tile opens it: it checks for an update
 * on opening and shows the version the server offers, keeps the lock switch's state for the next
 * start, and opens About.
 */
package com.misaren.wifi.ui;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.update.UpdateHelper;
import com.misaren.wifi.widget.switcher.SwitcherX;
import com.misaren.wifimarket.R;

import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingBottomSheetFragmentTest {
    private StubServer server;

    @Before
    public void startServer() {
        AppConfig.INSTANCE.setAppUpdate("");
        AppConfig.INSTANCE.setLockEnabled(true);
        UpdateHelper.INSTANCE.setChannelLoaded(false);
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sheetShowsTheOfferedVersionKeepsTheLockChoiceAndOpensAbout() throws Exception {
        ActivityController<SheetHostActivity> first = Robolectric.buildActivity(SheetHostActivity.class).setup();
        View sheet = first.get().openSettings();
        assertEquals("设置", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        TextView tip = sheet.findViewById(R.id.msg_tip);
        waitFor("the version tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("1.2.0", tip.getText().toString());
        Map<String, String> asked = server.updateRequests().get(0);
        assertEquals("14", asked.get("version_code"));
        assertEquals("1.1.9", asked.get("version"));

        SwitcherX lock = sheet.findViewById(R.id.sw_lock);
        assertTrue(lock.getChecked());
        sheet.findViewById(R.id.brlLock).performClick();
        assertFalse(lock.getChecked());
        assertFalse(AppConfig.INSTANCE.getLockEnabled());
        first.pause().stop().destroy();

        SheetHostActivity again = Robolectric.buildActivity(SheetHostActivity.class).setup().get();
        View reopened = again.openSettings();
        assertFalse(((SwitcherX) reopened.findViewById(R.id.sw_lock)).getChecked());

        reopened.findViewById(R.id.brlAbout).performClick();
        Intent about = shadowOf(again).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }
}
