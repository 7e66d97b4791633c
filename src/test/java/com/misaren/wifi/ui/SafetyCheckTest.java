/*
 * The network safety check as the app opens it from its main screen, on a Wi-Fi
 * connection made here (address on this machine's loopback /24, link speed) or on none or a mobile
 * network: the details, the devices the LAN scan finds, the probe's speed, the finished state, the
 * exit confirm, the device list screen, and the re-check through the full-screen ad path with the
 * clean-up row. The probe's page is fetched from the stand-in server (nothing leaves this machine).
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.check.HttpStringFetcher;
import app.fetch.DataFetcher;
import app.fetch.FetchRequest;
import app.menu.CheckSpeedItem;
import app.menu.NormalButtonItem;
import app.menu.NormalTextItem;
import app.menu.ScanHeadItem;
import app.menu.ScanResultItem;
import app.model.group.AdapterItem;
import app.update.UpdateHelper;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.misaren.wifi.bean.MDeviceInfo;
import com.misaren.wifi.ui.check.SaftCheckFragment;
import com.misaren.wifi.dslitem.AdItem;
import com.misaren.wifi.ui.device.DeviceActivity;
import com.misaren.wifimarket.R;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import netdiag.sdk.core.AppHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import server.StubServer;

/**
 * Robolectric runs each test on a simulated device whose screen is 400dp wide and 2000dp tall, so
 * the check's list has that much height to lay its rows out in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SafetyCheckTest {
    /**
     * Started anew for each test; the probe's page and the ad report both go to it.
     */
    private StubServer server;
    /**
     * The Wi-Fi and connectivity services whose Robolectric shadows the tests set up before
     * opening the check.
     */
    private WifiManager wm;
    private ConnectivityManager cm;
    /**
     * Null until the first open(), which starts the app once and reuses it on later calls in the
     * same test.
     */
    private MainActivity activity;
    /**
     * Set again on each open() to the current destination of the nav host.
     */
    private SaftCheckFragment fragment;

    @Before
    public void setUp() {
        // The install is reset before the server starts, so each test begins from first launch
        // with no prior settings.
        StartTest.freshInstall();
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The URL needs server.port(), so this must follow the server's start.
        probeTo("http://127.0.0.1:" + server.port() + "/speed/download");
    }

    @After
    public void tearDown() {
        server.stop();
        // AppHolder.sdk is read statically, so without this the overridden fetcher from probeTo()
        // would stay in place for later tests in the same run.
        AppHolder.sdk.setHttpFetcher(new HttpStringFetcher());
    }

    /** The probe fetches this page in place of the one the code names. */
    private void probeTo(String url) {
        // Each request made through the sdk's fetcher is swapped for a new FetchRequest to the
        // given URL, whatever the code asked for; nothing else from the original request is kept.
        AppHolder.sdk.setHttpFetcher(new HttpStringFetcher() {
            @Override
            public DataFetcher<String> setRequest(FetchRequest request) {
                return super.setRequest(new FetchRequest(url));
            }
        });
    }

    private void network(int type, int subType) {
        // The network reports CONNECTED of the given type and subtype; the check reads its network
        // state and type from this.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
    }

    private void wifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.1.2.5"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wm).setConnectionInfo(info);
        // Subtype 0, since Wi-Fi has none.
        network(ConnectivityManager.TYPE_WIFI, 0);
    }

    /** The app started to its main screen, then the safety check opened from there. */
    private void open() throws Exception {
        if (activity == null) activity = MainScreenSupport.openMain();
        // Opens the check from the main screen by its destination id.
        StartTest.host(activity).getNavController().navigate(R.id.saftCheckFragment);
        // Zero millis runs the main-looper tasks already due without moving the clock, which is
        // enough for the fragment to be created.
        idle(0);
        // The primary navigation fragment of the host is the destination just opened.
        fragment = (SaftCheckFragment) StartTest.host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void idle(long millis) {
        // Moves the main looper's clock forward by the given time and runs each task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void waitFor(String what, BooleanSupplier condition) throws Exception {
        // The 20-second limit is wall-clock time, since the LAN scan and the HTTP probe run off
        // the main thread.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each pass moves the simulated clock 50 ms and sleeps 20 ms of real time, so both
            // posted UI work and background threads make progress.
            idle(50);
            Thread.sleep(20);
        }
        // After the condition holds, a further 200 ms lets updates posted in reaction to it reach
        // the adapter and views.
        idle(200);
    }

    private boolean finished() {
        // Progress 1 marks the finished check; comparing through Integer.valueOf(1).equals gives
        // false while the value is still null.
        return Integer.valueOf(1).equals(fragment.getCheckViewModel().getProgressData().getValue());
    }

    private int destination() {
        return StartTest.destination(activity);
    }

    private ScanHeadItem head(String group) {
        for (AdapterItem item : fragment.getAdapter().getItems()) {
            // A group's head is found by its first tag; the result is null when no head carries
            // that tag.
            if (item instanceof ScanHeadItem && item.getTags().get(0).equals(group)) return (ScanHeadItem) item;
        }
        return null;
    }

    private View row(AdapterItem item) {
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv_content);
        // getList() holds the rows as shown, expanded children included, so its index is the
        // adapter position; a child of a closed group gives -1 and fails here with the item named.
        int position = fragment.getAdapter().getList().indexOf(item);
        assertTrue("row shown: " + item, position >= 0);
        // Scrolling and idling make sure a view holder is bound for the position before it is
        // read.
        rv.scrollToPosition(position);
        idle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a head's group by tapping it, and gives the shown rows of that group. */
    private Map<String, String> openGroup(String group) {
        ScanHeadItem head = head(group);
        // Tapping the head's root opens its children into the shown list.
        row(head).findViewById(R.id.bll_root).performClick();
        idle(50);
        Map<String, String> rows = new LinkedHashMap<>();
        for (AdapterItem child : head.getChildren()) {
            View view = row(child);
            // Only text rows go into the map, keyed by title in list order; a repeated title keeps
            // the last content.
            if (child instanceof NormalTextItem) rows.put(text(view, R.id.tv_title), text(view, R.id.tv_content));
        }
        return rows;
    }

    private ConfirmPopupView popup() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Popups are attached to the window's decor view, so only its direct children are
        // searched.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // the exit confirm (the main screen may have left its own prompt open below)
            if (child instanceof ConfirmPopupView && "退出安全检测".equals(String.valueOf(((ConfirmPopupView) child).confirmText))) {
                return (ConfirmPopupView) child;
            }
        }
        return null;
    }

    @Test
    public void wifiCheckShowsDetailsDevicesSpeedAndFinishes() throws Exception {
        wifi();
        open();
        List<String> groups = new ArrayList<>();
        for (AdapterItem item : fragment.getAdapter().getItems()) {
            if (item instanceof ScanHeadItem) groups.add(((ScanHeadItem) item).getTags().get(0));
        }
        // The heads appear in exactly this order, with the result card ahead of them as the first
        // item.
        assertEquals(Arrays.asList("net_speed", "online_device", "net_safe", "net_detail"), groups);
        assertTrue(fragment.getAdapter().getItems().get(0) instanceof ScanResultItem);

        // A null speed means the probe has not answered yet; the wait needs both the finished
        // state and a positive speed.
        waitFor("the check and the probe", () -> finished() && fragment.getCheckViewModel().getSpeedData().getValue() != null
                && fragment.getCheckViewModel().getSpeedData().getValue() > 0);

        View card = row(fragment.getAdapter().getItems().get(0));
        assertEquals("体检完成", text(card, R.id.scanTips));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_result).getVisibility());
        // The grade is taken from a fixed set of four texts, whichever the run produces.
        assertTrue(Arrays.asList("良好", "中等", "一般", "需要优化").contains(text(card, R.id.tv_result)));
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.amv).getVisibility());
        assertEquals("重新体检", text(fragment.requireView(), R.id.mtv_right));
        // no ad: the finished list gains the clean-up row and nothing else
        for (AdapterItem item : fragment.getAdapter().getItems()) assertFalse(item instanceof AdItem);
        // With no ad item in the list, the clean-up row sits right after the result card at index
        // 1.
        assertEquals("wifi可加速", ((NormalButtonItem) fragment.getAdapter().getItems().get(1)).title);

        Map<String, String> details = openGroup("net_detail");
        assertEquals("Home", details.get("Wifi 名称"));
        // The link speed of 72 set in wifi() shows with a Mbps suffix.
        assertEquals("72 Mbps", details.get("Wifi 速度"));
        assertEquals("127.1.2.5", details.get("Wifi Ip"));

        List<MDeviceInfo> devices = fragment.getCheckViewModel().getDevicesData().getValue();
        List<String> addresses = new ArrayList<>();
        for (MDeviceInfo device : devices) addresses.add(device.getAddress());
        assertTrue(addresses.toString(), addresses.contains("127.1.2.1"));
        for (String address : addresses) assertTrue(address, address.startsWith("127.1.2."));
        View found = row(head("online_device").getChildren().get(0));
        // The first child of the devices group states the count of the scan's list, e.g. 5 hosts
        // give 发现5个设备.
        assertEquals("发现" + devices.size() + "个设备", text(found, R.id.tv_title));

        float speed = fragment.getCheckViewModel().getSpeedData().getValue();
        // The head shows the float speed joined to " KB/s", e.g. 1234.5 gives "1234.5 KB/s".
        assertEquals(speed + " KB/s", text(row(head("net_speed")), R.id.tv_content));
        openGroup("net_speed");
        View speedRow = row(head("net_speed").getChildren().get(0));
        assertEquals(UpdateHelper.INSTANCE.describeBandwidth(speed), text(speedRow, R.id.tv_content));
        // From here the destinations the app navigates to are recorded rather than opened, so the
        // speed screen is not entered.
        MainScreenSupport.Recorder recorder = MainScreenSupport.record(activity);
        speedRow.findViewById(R.id.mb_action).performClick();
        assertEquals(R.id.speedFragment, recorder.last());
    }

    @Test
    public void backWhileRunningAsksAndConfirmLeaves() throws Exception {
        // With no network the check is still running when back is pressed, which is the case that
        // asks before leaving.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        activity.getOnBackPressedDispatcher().onBackPressed();
        ConfirmPopupView ask = popup();
        assertNotNull(ask);
        assertEquals("安全检测正在进行，确定要退出吗？", text(ask, R.id.tv_content));
        ask.findViewById(R.id.tv_cancel).performClick();
        // Cancel removes the confirm and the check stays the current destination.
        assertNull(popup());
        assertEquals(R.id.saftCheckFragment, destination());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("退出安全检测", text(popup(), R.id.tv_confirm));
        popup().findViewById(R.id.tv_confirm).performClick();
        assertEquals(R.id.mainFragment, destination());
        // the main screen comes back with its tab pages
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.ctl));
    }

    @Test
    public void devicesButtonOpensTheDeviceListWithTheHostsFound() throws Exception {
        wifi();
        open();
        // The button row exists only once the scan has added a child to the devices group.
        waitFor("the LAN scan", () -> !head("online_device").getChildren().isEmpty());
        List<MDeviceInfo> devices = fragment.getCheckViewModel().getDevicesData().getValue();
        View found = row(head("online_device").getChildren().get(0));
        assertEquals("查看详情", text(found, R.id.mb_action));
        found.findViewById(R.id.mb_action).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), intent.getComponent().getClassName());
        DeviceActivity list = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_content);
        // the hosts found when the button was bound (the scan may have gone on since)
        Parcelable[] sent = intent.getParcelableArrayExtra("data");
        // The hosts sent in the intent are a subset of the scan's list, since the scan may have
        // added more after the button was bound.
        assertTrue(sent.length > 0 && devices.containsAll(Arrays.asList(sent)));
        assertEquals(sent.length, rv.getAdapter().getItemCount());
        // At most the first three rows are compared, which the tall screen lays out without
        // scrolling.
        for (int i = 0; i < 3 && i < sent.length; i++) {
            View view = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(((MDeviceInfo) sent[i]).getAddress(), text(view, R.id.tv_title));
            assertEquals(((MDeviceInfo) sent[i]).getName(), text(view, R.id.tv_content));
        }
    }

    @Test
    public void noNetworkTextThenRecheckThroughTheAdPathAndTheCleanRow() throws Exception {
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        waitFor("the first check", this::finished);
        // The first run with no network writes its state into the detail group.
        assertEquals("无网络连接", openGroup("net_detail").get("网络状态"));
        // With no network the speed stays null, since no probe answers.
        assertNull(fragment.getCheckViewModel().getSpeedData().getValue());

        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // The re-check's probe now goes to a path the server does not serve.
        probeTo("http://127.0.0.1:" + server.port() + "/missing");
        View amv = fragment.requireView().findViewById(R.id.amv);
        amv.performClick();
        // The right action is hidden at once on tap, and the card shows its waiting text while the
        // ad path runs.
        assertEquals(View.GONE, amv.getVisibility());
        assertEquals("准备重新体检……", ((ScanResultItem) fragment.getAdapter().getItems().get(0)).getTipText());

        // the full-screen ad answers "no ad", and the check runs again on the network there is now
        waitFor("the check again", () -> finished() && fragment.getCheckViewModel().getSpeedData().getValue() != null
                && fragment.getCheckViewModel().getSpeedData().getValue() == -1f);
        waitFor("the re-check's ad report", () -> {
            for (Map<String, String> action : server.actions()) {
                // Waits until the server has logged an action carrying these bid and typeid
                // values, sent by the re-check.
                if ("75".equals(action.get("bid")) && "0".equals(action.get("typeid"))) return true;
            }
            return false;
        });
        // The LTE subtype set above shows as 4G in the details.
        assertEquals("4G", openGroup("net_detail").get("网络类型"));
        // With the failed probe the speed head shows empty content and a speed-test row as its
        // first child.
        assertEquals("", head("net_speed").content);
        assertTrue(head("net_speed").getChildren().get(0) instanceof CheckSpeedItem);

        // Since no ad answered, the clean-up row is again at index 1.
        NormalButtonItem clean = (NormalButtonItem) fragment.getAdapter().getItems().get(1);
        View cleanRow = row(clean);
        assertEquals("wifi可加速", text(cleanRow, R.id.tv_title));
        assertEquals("手机加速", text(cleanRow, R.id.mb_action));
        MainScreenSupport.Recorder recorder = MainScreenSupport.record(activity);
        cleanRow.findViewById(R.id.mb_action).performClick();
        assertEquals(R.id.cleanFragment, recorder.last());
    }
}
