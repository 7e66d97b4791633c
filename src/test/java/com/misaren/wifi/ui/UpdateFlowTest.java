/*
 * The update check in the started app against the stand-in server: from the settings sheet, the
 * offer of a newer version is shown, confirmed, downloaded, checked against its MD5 and handed to
 * the installer through the FileProvider; a file that does not match its MD5 is refused; a hand
 * check with nothing newer toasts "无需更新"; the main screen's offer, once closed, comes back
 * only after 30 days.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.SettingBottomSheetFragmentTest.openSettings;
import static com.misaren.wifi.ui.SettingBottomSheetFragmentTest.startApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.update.UpdateHelper;
import com.google.gson.Gson;
import com.misaren.wifi.bean.AppUpdateRecord;
import com.misaren.wifi.db.AppDataBase;
import com.misaren.wifimarket.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    /**
     * Name of the offered package, both in the stubs data folder and as the saved download under
     * the app's downloads folder.
     */
    private static final String APK = "wifimarket-1.2.0.apk";

    /**
     * Holds serveCopy's server home for one test; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private Application app;
    /**
     * The started app, kept so stopServer can take it through pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        StartTest.freshInstall();
        // The download tasks table lives in the app's database across tests; emptying it gives
        // each download a table with no earlier task.
        AppDataBase.Companion.getInstant().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM downloadtasks");
    }

    @After
    public void stopServer() {
        // A closed app ends its event subscriptions, which would otherwise fill up unread.
        if (main != null) main.pause().stop().destroy();
        // Each step is guarded because a test can fail before the app or the server was started.
        if (server != null) server.stop();
        // Clears the home that serveCopy set, so a later test's server does not read this test's
        // copy.
        System.clearProperty("stubserver.home");
    }

    /** Starts the server on a copy of its data whose update record offers the given version code. */
    private File serveCopy(int versionCode) throws Exception {
        // A fresh home with the config and the package copied in, so a test can change the record
        // and the file without touching stubs/server.
        File home = temp.newFolder("server");
        File data = new File(home, "data");
        assertTrue(data.mkdir());
        Files.copy(new File("stubs/server/server.properties").toPath(), new File(home, "server.properties").toPath());
        Files.copy(new File("stubs/server/data/" + APK).toPath(), new File(data, APK).toPath());
        Properties record = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/server/data/update.properties")) {
            record.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        // Only version_code changes. With 15 the check offers a newer version; with 14 it offers
        // none, as the tests below show.
        record.setProperty("version_code", String.valueOf(versionCode));
        try (FileOutputStream out = new FileOutputStream(new File(data, "update.properties"))) {
            record.store(new OutputStreamWriter(out, StandardCharsets.UTF_8), null);
        }
        // Set before start so this server reads the copy instead of its default home.
        System.setProperty("stubserver.home", home.getPath());
        server = StubServer.start();
        // Returned so a test can overwrite the served file after the offer has named its MD5.
        return new File(data, APK);
    }

    /** Starts the app, opens settings and lets the sheet's own check finish. */
    private View settingsChecked() throws Exception {
        main = startApp(server);
        View sheet = openSettings(main.get());
        // Two update requests by now, one from the app's start and one from opening the sheet. The
        // channel flag going back to false marks the sheet's check as finished.
        runUntil("the sheet's check", () -> server.updateRequests().size() == 2 && !UpdateHelper.INSTANCE.getChannelLoaded());
        return sheet;
    }

    /** Taps the update row and waits for the offer it shows. */
    private View handCheckOffer(View sheet) throws Exception {
        sheet.findViewById(R.id.brlUpdate).performClick();
        // The tap makes the third update request, and the offer popup must also be attached to a
        // parent.
        runUntil("the update offer", () -> server.updateRequests().size() == 3 && offerShown());
        // The popup kept in UpdateHelper is the view whose buttons the tests read and tap.
        return UpdateHelper.confirmPopup;
    }

    private static boolean offerShown() {
        // A popup that is still referenced but no longer has a parent counts as not shown, as
        // after it is closed.
        return UpdateHelper.confirmPopup != null && UpdateHelper.confirmPopup.getParent() != null;
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The app's toasts use their own layout, so the text is read from its toast_text view.
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return texts;
    }

    /** The next installer intent the app started, or null. */
    private Intent nextInstall() {
        // Consumes started activities up to the first ACTION_VIEW intent and discards the others,
        // so a later call sees only intents started afterwards.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void offerIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        server = StubServer.start();
        View sheet = settingsChecked();
        TextView tip = sheet.findViewById(R.id.msg_tip);
        // The sheet's own check shows the offered version name in the tip beside the update row.
        assertEquals("1.2.0", tip.getText().toString());
        View offer = handCheckOffer(sheet);
        assertEquals("1.2.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("测速结果更准确"));
        TextView confirm = offer.findViewById(R.id.tv_confirm);
        assertEquals("立即更新", confirm.getText().toString());

        confirm.performClick();

        Intent[] install = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, because
        // getNextStartedActivity consumes each intent.
        runUntil("the install intent", () -> (install[0] = nextInstall()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A content URI under the app's FileProvider authority and its downloads path, with the
        // read grant checked below, lets the installer open the file.
        assertEquals("content://com.misaren.wifimarket.TTFileProvider/downloads/" + APK, install[0].getData().toString());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK);
        // The saved download equals the stubs package byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/" + APK).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void fileThatDoesNotMatchItsMd5IsRefused() throws Exception {
        File served = serveCopy(15);
        View offer = handCheckOffer(settingsChecked());
        // The file changes on the server after the offer named its MD5.
        Files.write(served.toPath(), "not the offered apk".getBytes(StandardCharsets.UTF_8));

        offer.findViewById(R.id.tv_confirm).performClick();

        runUntil("the refusal", () -> toasts().contains("文件校验失败"));
        // After the refusal no installer intent was started.
        assertNull(nextInstall());
    }

    @Test
    public void handCheckWithNothingNewerToastsNoUpdate() throws Exception {
        serveCopy(14);
        View sheet = settingsChecked();
        // With version 14, the sheet's own check shows no tip and no toast; the toast comes only
        // from a hand check.
        assertEquals(View.GONE, sheet.findViewById(R.id.msg_tip).getVisibility());
        assertFalse(toasts().contains("无需更新"));

        sheet.findViewById(R.id.brlUpdate).performClick();

        runUntil("the toast", () -> toasts().contains("无需更新"));
        // The tap adds exactly one request, the third, and no offer popup is ever set.
        assertEquals(3, server.updateRequests().size());
        assertNull(UpdateHelper.confirmPopup);
    }

    @Test
    public void closedOfferComesBackOnlyAfterThirtyDays() throws Exception {
        server = StubServer.start();
        main = startApp(server);
        // The check made at the app's start offers version 15 on the main screen.
        runUntil("the main screen's offer", UpdateFlowTest::offerShown);
        UpdateHelper.confirmPopup.findViewById(R.id.tv_cancel).performClick();
        // Closing the offer stores a JSON record in AppConfig holding the closed version_code.
        AppUpdateRecord record = new Gson().fromJson(AppConfig.INSTANCE.getAppUpdate(), AppUpdateRecord.class);
        assertEquals(15, record.getVersion_code());

        View sheet = openSettings(main.get());
        runUntil("the sheet's check", () -> server.updateRequests().size() == 2 && !UpdateHelper.INSTANCE.getChannelLoaded());
        // Within 30 days, the sheet's check shows no offer for the version that was closed.
        assertFalse(offerShown());
        sheet.findViewById(R.id.btn_action).performClick();
        runUntil("the sheet closed", () -> !sheet.isAttachedToWindow());

        // A record dated 31 days back, at minute precision, puts the closed offer past the 30-day
        // limit.
        String longAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        AppConfig.INSTANCE.setAppUpdate(new Gson().toJson(new AppUpdateRecord(15, longAgo)));
        openSettings(main.get());
        // Reopening the sheet makes the third request, and this time the offer is shown again.
        runUntil("the offer again", () -> server.updateRequests().size() == 3 && offerShown());
    }
}
