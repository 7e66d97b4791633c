/*
 * Acting on a network from the Wi-Fi tab: an unsaved network's row opens the connect popup, which
 * adds the network with its security and follows "conn_state" (its ad slot finding no ad); the
 * manual form's checks; the connected network's popup and its details sheet; a saved network's
 * connect tile; the router tile's gateway page with its controls.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.openMain;
import static com.misaren.wifi.ui.MainScreenSupport.page;
import static com.misaren.wifi.ui.MainScreenSupport.runFor;
import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.MainScreenSupport.text;
import static com.misaren.wifi.ui.MainScreenSupport.texts;
import static com.misaren.wifi.ui.MainScreenSupport.tile;
import static com.misaren.wifi.ui.MainScreenSupport.views;
import static com.misaren.wifi.ui.MainScreenSupport.wifiPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.misaren.wifi.ui.wifi.ConnScreenPopup;
import com.misaren.wifi.ui.wifi.WifiDetalBottomSheetFragment;
import com.misaren.wifi.ui.wifi.WifiItemPopup;
import com.misaren.wifimarket.R;

import app.cache.ConfigViewModel;
import app.wifi.WifiHelper;
import app.wifi.scan.WifiFragment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import server.StubServer;

/**
 * Four scanned networks: Home (saved and connected), Library (saved), and Cafe and Office
 * (unsaved). The tests click rows and tiles on the Wi-Fi tab and read back the popups, the
 * WifiManager's configured networks and the toasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NetworkActionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        StartTest.freshInstall();
        server = StubServer.start();
        wifi.setWifiEnabled(true);
        // Home, Office and Library are WPA2-secured and Cafe is open ("[ESS]" only). Levels range
        // from -40 to -70 dBm. Office alone is on 5 GHz (5180 MHz).
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -60, 5180),
                ShadowScanResult.newInstance("Library", "02:00:00:00:00:04", "[WPA2-PSK-CCMP][ESS]", -70, 2462)));
        for (String ssid : new String[]{"Home", "Library"}) {
            WifiConfiguration saved = new WifiConfiguration();
            // Configured SSIDs are kept in double quotes, as WifiManager stores them. configured()
            // matches the same way.
            saved.SSID = "\"" + ssid + "\"";
            wifi.addNetwork(saved);
        }
        connectedTo("Home");
        // The platform hands out scan results only with a location permission and a location
        // provider on, so both are set before the list is read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void connectedTo(String ssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The system's network-state broadcast, as WifiHelper's receiver gets it. */
    private void connState(NetworkInfo.DetailedState state, String ssid) {
        // A CONNECTED detailed state maps to State.CONNECTED and any other (FAILED here) to
        // DISCONNECTED. The SSID goes into extra info in quotes.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        // The receiver is called directly, so the state reaches WifiHelper at once. Whatever the
        // popup does with it runs as the looper is driven.
        WifiHelper.INSTANCE.getReceiver().onReceive(app,
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    /**
     * Returns null if no configured network has that SSID.
     */
    private WifiConfiguration configured(String ssid) {
        for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
            if (c.SSID.equals("\"" + ssid + "\"")) return c;
        }
        return null;
    }

    /** The main screen with the scanned networks listed on the Wi-Fi tab. */
    private MainActivity listed() throws Exception {
        MainActivity activity = openMain();
        // Lets the main screen settle before the scan broadcast. The broadcast then makes the
        // Wi-Fi tab read the four scan results, which runUntil waits to see as four rows.
        runFor(300);
        WifiHelper.INSTANCE.getReceiver().onReceive(app, new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        runUntil("the network rows", () -> views(wifiPage(activity), R.id.rl_wifi).size() == 4);
        return activity;
    }

    private static View row(MainActivity activity, String name) {
        for (View row : views(wifiPage(activity), R.id.rl_wifi)) {
            // Rows are matched by their shown name, and null comes back when no shown row has it.
            if (name.equals(text(row, R.id.tv_name))) return row;
        }
        return null;
    }

    /** The popup of the given type on the screen, if one is there. */
    private static <T extends View> T shown(MainActivity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Returns the first decor-view child of the type, so it relies on only one popup of
            // that type being attached at a time.
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private static String toastText() {
        // The app's toasts use a custom view, so the text is read from its toast_text view and not
        // from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void anUnsavedNetworkOpensTheConnectPopupWhichAddsItWithItsSecurityAndFollowsTheConnection() throws Exception {
        MainActivity activity = listed();

        // an open network: no password, connecting adds it open; back waits a second, then closes
        row(activity, "Cafe").performClick();
        // Cafe's row opens the connect popup with the name filled in, "无" as the security and the
        // password field hidden.
        ConnScreenPopup open = shown(activity, ConnScreenPopup.class);
        assertEquals("Cafe", text(open, R.id.et_name));
        assertEquals("无", text(open, R.id.tv_password_type));
        assertEquals(View.GONE, open.findViewById(R.id.el_password).getVisibility());
        open.findViewById(R.id.mb_action).performClick();
        // The open network is added with key management NONE, that is, with no password.
        assertTrue(configured("Cafe").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Right after connecting, back is refused and the popup stays. It closes only once
        // getCanBack turns true, which runUntil waits for.
        assertNotNull(open.getParent());
        runUntil("back to be allowed", open::getCanBack);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(open.getParent());

        // a secured one: the typed password goes into a WPA configuration
        row(activity, "Office").performClick();
        ConnScreenPopup popup = shown(activity, ConnScreenPopup.class);
        runFor(200); // the popup starts listening to "conn_state" once the main thread runs
        // Office's WPA2 scan result shows as "WPA", and the password field is visible.
        assertEquals("WPA", text(popup, R.id.tv_password_type));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.el_password).getVisibility());
        ((EditText) popup.findViewById(R.id.et_password)).setText("secret12");
        TextView action = popup.findViewById(R.id.mb_action);
        action.performClick();
        // The button is disabled while the connection is pending.
        assertFalse(action.isEnabled());
        WifiConfiguration office = configured("Office");
        // The password is stored in quotes, as WifiConfiguration takes a text key, and the network
        // uses WPA_PSK.
        assertEquals("\"secret12\"", office.preSharedKey);
        assertTrue(office.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // the popup follows the system: a failure gives the button back with a toast, then connected
        connState(NetworkInfo.DetailedState.FAILED, "Office");
        // A FAILED state hands the button back labelled "连接" with the "连接失败" toast.
        runUntil("the failure", () -> action.isEnabled());
        assertEquals("连接", action.getText().toString());
        assertEquals("连接失败", toastText());
        // A second attempt. The connection info is updated to Office before the CONNECTED
        // broadcast, so both agree on the network.
        action.performClick();
        connectedTo("Office");
        connState(NetworkInfo.DetailedState.CONNECTED, "Office");
        runUntil("the connection", () -> "连接成功".equals(action.getText().toString()));
        assertFalse(action.isEnabled());

        // its native-ad slot was asked (GDT 66 or Pangle 67) and found no ad
        runUntil("the ad request", () -> server.actions().stream()
                .anyMatch(a -> "66".equals(a.get("bid")) || "67".equals(a.get("bid"))));
        // The ad slot was asked, but no ad view was added to the popup's ad frame.
        assertEquals(0, ((ViewGroup) popup.findViewById(R.id.fl_ad)).getChildCount());
        // the toolbar's back arrow closes it
        Toolbar toolbar = popup.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is its ImageButton child; clicking it closes the popup.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertNull(popup.getParent());
    }

    @Test
    public void theManualFormAddsNothingWithoutANameAndAPassword() throws Exception {
        MainActivity activity = openMain();
        WifiFragment page = page(activity, WifiFragment.class);
        // A connect popup built directly, with nothing filled in, so the manual form's name field
        // is editable and its security starts at "无".
        ConnScreenPopup popup = new ConnScreenPopup(page, new ViewModelProvider(activity).get(ConfigViewModel.class), null, 0);
        popup.show();
        // The count before any attempt; the failed attempts must leave it unchanged.
        int saved = wifi.getConfiguredNetworks().size();
        EditText name = popup.findViewById(R.id.et_name);
        EditText password = popup.findViewById(R.id.et_password);
        TextView action = popup.findViewById(R.id.mb_action);
        assertTrue(name.isEnabled());
        assertEquals("无", text(popup, R.id.tv_password_type));

        popup.findViewById(R.id.brl_type).performClick();
        // The security picker is a list popup. textViews collects its texts depth first, so index
        // 0 is the "请选择安全性" title and index 2 is "WPA".
        CenterListPopupView types = shown(activity, CenterListPopupView.class);
        List<TextView> rows = new ArrayList<>();
        textViews(types, rows);
        assertEquals("请选择安全性", rows.get(0).getText().toString());
        assertEquals("WPA", rows.get(2).getText().toString());
        rows.get(2).performClick();
        assertEquals("WPA", text(popup, R.id.tv_password_type));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.el_password).getVisibility());

        // a name without a password
        name.setText("Attic");
        // A name alone enables the button, but the click is refused with a toast because the
        // password is empty.
        assertTrue(action.isEnabled());
        action.performClick();
        assertEquals("wifi名称或者密码为空", toastText());
        assertEquals(saved, wifi.getConfiguredNetworks().size());
        // a password without a name
        name.setText("");
        password.setText("attic-pass");
        // With the name cleared the button is disabled. performClick still runs its listener,
        // which shows the same toast. ShadowToast.reset first, so the assertion reads the new
        // toast and not the earlier one.
        assertFalse(action.isEnabled());
        ShadowToast.reset();
        action.performClick();
        assertEquals("wifi名称或者密码为空", toastText());
        assertEquals(saved, wifi.getConfiguredNetworks().size());
        // both
        name.setText("Attic");
        action.performClick();
        // With both filled in, a WPA_PSK network named Attic is added with its password quoted.
        assertEquals("\"attic-pass\"", configured("Attic").preSharedKey);
        assertTrue(configured("Attic").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
    }

    /**
     * Depth-first walk that collects every TextView in tree order, including the list's title.
     */
    private static void textViews(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theConnectedNetworksPopupOffersItsToolsAndItsDetailsShowTheConnection() throws Exception {
        MainActivity activity = listed();

        row(activity, "Home").performClick();
        WifiItemPopup popup = shown(activity, WifiItemPopup.class);
        assertEquals("Home", text(popup, R.id.tv_title));
        // The connected network's popup shows three tiles: "网络测速", "安全检测" and "查看详情".
        runUntil("the tiles", () -> texts(popup, R.id.tv_name).size() == 3);
        assertEquals(Arrays.asList("网络测速", "安全检测", "查看详情"), texts(popup, R.id.tv_name));
        tile(popup, "查看详情").performClick();

        Fragment[] sheet = {null};
        // The details sheet is a fragment in the nav host's child manager. The wait ends once it
        // has a view with content rows, and the array lets the lambda hand the sheet back.
        runUntil("the details sheet", () -> {
            for (Fragment f : StartTest.host(activity).getChildFragmentManager().getFragments()) {
                if (f instanceof WifiDetalBottomSheetFragment && f.getView() != null) sheet[0] = f;
            }
            return sheet[0] != null && !views(sheet[0].requireView(), R.id.tv_content).isEmpty();
        });
        View root = sheet[0].requireView();
        assertEquals("WiFi详情", text(root, R.id.title));
        // Maps each row's title to its content, skipping rows with no content view. The values
        // checked come from connectedTo: Home, 72 Mbps and 192.168.1.23.
        Map<String, String> rows = new LinkedHashMap<>();
        for (View r : views(root, R.id.shadowLayout)) {
            if (r.findViewById(R.id.tv_content) != null) rows.put(text(r, R.id.tv_title), text(r, R.id.tv_content));
        }
        assertEquals("Home", rows.get("Wifi 名称"));
        assertEquals("72 Mbps", rows.get("Wifi 速度"));
        assertEquals("192.168.1.23", rows.get("Wifi Ip"));
        // The popup's action button closes it.
        popup.findViewById(R.id.mb_action).performClick();
        assertNull(popup.getParent());

        // a saved network that is not connected: its connect tile opens the connect popup
        row(activity, "Library").performClick();
        WifiItemPopup saved = shown(activity, WifiItemPopup.class);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.iv_state).getVisibility());
        // A saved network that is not connected shows the state icon and a single "密码连接" tile. The
        // tile swaps this popup for the connect popup with the name filled in.
        runUntil("the tile", () -> texts(saved, R.id.tv_name).size() == 1);
        assertEquals(Arrays.asList("密码连接"), texts(saved, R.id.tv_name));
        tile(saved, "密码连接").performClick();
        assertNull(saved.getParent());
        assertEquals("Library", text(shown(activity, ConnScreenPopup.class), R.id.et_name));
    }

    @Test
    public void theRouterTileOpensTheGatewaysPageWithItsControls() throws Exception {
        MainActivity activity = listed();
        View page = wifiPage(activity);
        // no DHCP server known: a toast, no page
        tile(page, "路由管理").performClick();
        assertEquals("获取服务器地址失败", toastText());
        assertNull(shown(activity, WebFullScreenPopup.class));

        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the address lowest byte first: 0xC0 = 192, 0xA8 = 168, then 0x01 and
        // 0x01.
        dhcp.serverAddress = 0x0101A8C0; // 192.168.1.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        tile(page, "路由管理").performClick();
        WebFullScreenPopup web = shown(activity, WebFullScreenPopup.class);
        WebView view = web.findViewById(R.id.wv_main);
        assertEquals("http://192.168.1.1", shadowOf(view).getLastLoadedUrl());
        // back is held for the first second (WebPopupDismissGuard)
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(web.getParent());

        // iv_share copies the loaded address to the clipboard and shows the "网址复制成功" toast.
        web.findViewById(R.id.iv_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://192.168.1.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("网址复制成功", toastText());
        // The count before the click, so one iv_ret click shows as exactly one more reload.
        int reloads = shadowOf(view).getReloadInvocations();
        web.findViewById(R.id.iv_ret).performClick();
        assertEquals(reloads + 1, shadowOf(view).getReloadInvocations());
        // the back arrow goes back in the page while it can, then closes
        shadowOf(view).setCanGoBack(true);
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertNotNull(web.getParent());
        shadowOf(view).setCanGoBack(false);
        web.findViewById(R.id.iv_back).performClick();
        // Once the page cannot go back, iv_back closes the popup.
        assertNull(web.getParent());

        // a keyword rather than an address goes to the search page
        WebFullScreenPopup search = new WebFullScreenPopup(page(activity, WifiFragment.class), "天气");
        search.show();
        // A keyword rather than an address is sent as the wd query parameter of the search page.
        assertEquals("http://127.0.0.1:18088/search?wd=天气",
                shadowOf((WebView) search.findViewById(R.id.wv_main)).getLastLoadedUrl());
        // iv_close closes the popup directly, without the back-navigation step of iv_back.
        search.findViewById(R.id.iv_close).performClick();
        assertNull(search.getParent());
    }
}
