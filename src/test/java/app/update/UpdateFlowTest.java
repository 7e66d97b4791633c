/*
 * The update check from the settings sheet against the stand-in server: the offer of a newer
 * version is shown, confirmed, downloaded, checked against its MD5 and handed to the installer
 * through the FileProvider; a file that does not match its MD5 is refused; a hand check with
 * nothing newer toasts "无需更新"; an offer once closed comes back only for a newer version or
 * after 30 days.
 */
package app.update;

import static app.network.ServerTestSupport.waitFor;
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
import com.google.gson.Gson;
import com.misaren.wifi.bean.AppUpdateRecord;
import com.misaren.wifi.db.AppDataBase;
import com.misaren.wifi.ui.SheetHostActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    private static final String APK = "wifimarket-1.2.0.apk";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private Application app;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        // Notifications allowed, as on a fresh install: the app's toasts go through the system.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        AppConfig.INSTANCE.setAppUpdate("");
        UpdateHelper.INSTANCE.setChannelLoaded(false);
        UpdateHelper.confirmPopup = null;
        AppDataBase.Companion.getInstant().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM downloadtasks");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        System.clearProperty("stubserver.home");
    }

    /** Starts the server on a copy of its data whose update record offers the given version code. */
    private File serveCopy(int versionCode) throws Exception {
        File home = temp.newFolder("server");
        File data = new File(home, "data");
        assertTrue(data.mkdir());
        Files.copy(new File("stubs/server/server.properties").toPath(), new File(home, "server.properties").toPath());
        Files.copy(new File("stubs/server/data/" + APK).toPath(), new File(data, APK).toPath());
        Properties record = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/server/data/update.properties")) {
            record.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        record.setProperty("version_code", String.valueOf(versionCode));
        try (FileOutputStream out = new FileOutputStream(new File(data, "update.properties"))) {
            record.store(new OutputStreamWriter(out, StandardCharsets.UTF_8), null);
        }
        System.setProperty("stubserver.home", home.getPath());
        server = StubServer.start();
        return new File(data, APK);
    }

    private static View openSettings() {
        return Robolectric.buildActivity(SheetHostActivity.class).setup().get().openSettings();
    }

    private static boolean offerShown() {
        return UpdateHelper.confirmPopup != null && UpdateHelper.confirmPopup.getParent() != null;
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void offerIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        server = StubServer.start();
        openSettings();
        waitFor("the update offer", UpdateFlowTest::offerShown);
        View offer = UpdateHelper.confirmPopup;
        assertEquals("1.2.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("测速结果更准确"));
        TextView confirm = offer.findViewById(R.id.tv_confirm);
        assertEquals("立即更新", confirm.getText().toString());

        confirm.performClick();

        Intent[] install = new Intent[1];
        waitFor("the install intent", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.misaren.wifimarket.TTFileProvider/downloads/" + APK, install[0].getData().toString());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/" + APK).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void fileThatDoesNotMatchItsMd5IsRefused() throws Exception {
        File served = serveCopy(15);
        openSettings();
        waitFor("the update offer", UpdateFlowTest::offerShown);
        // The file changes on the server after the offer named its MD5.
        Files.write(served.toPath(), "not the offered apk".getBytes(StandardCharsets.UTF_8));

        UpdateHelper.confirmPopup.findViewById(R.id.tv_confirm).performClick();

        waitFor("the refusal", () -> toasts().contains("文件校验失败"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void handCheckWithNothingNewerToastsNoUpdate() throws Exception {
        serveCopy(14);
        View sheet = openSettings();
        waitFor("the check on opening", () -> server.updateRequests().size() == 1 && !UpdateHelper.INSTANCE.getChannelLoaded());
        waitFor("the tip hidden", () -> sheet.findViewById(R.id.msg_tip).getVisibility() == View.GONE);
        assertTrue(toasts().isEmpty());

        sheet.findViewById(R.id.brlUpdate).performClick();
        waitFor("the toast", () -> toasts().contains("无需更新"));
        assertEquals(2, server.updateRequests().size());
        assertNull(UpdateHelper.confirmPopup);
    }

    @Test
    public void closedOfferComesBackOnlyAfterThirtyDays() throws Exception {
        server = StubServer.start();
        openSettings();
        waitFor("the update offer", UpdateFlowTest::offerShown);
        UpdateHelper.confirmPopup.findViewById(R.id.tv_cancel).performClick();
        AppUpdateRecord record = new Gson().fromJson(AppConfig.INSTANCE.getAppUpdate(), AppUpdateRecord.class);
        assertEquals(15, record.getVersion_code());

        openSettings();
        waitFor("the second check", () -> server.updateRequests().size() == 2 && !UpdateHelper.INSTANCE.getChannelLoaded());
        assertFalse(offerShown());

        String longAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        AppConfig.INSTANCE.setAppUpdate(new Gson().toJson(new AppUpdateRecord(15, longAgo)));
        openSettings();
        waitFor("the offer again", UpdateFlowTest::offerShown);
    }
}
