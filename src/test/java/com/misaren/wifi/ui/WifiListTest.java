/*
 * The Wi-Fi tab's nearby group: the scanned networks (one connected, one saved) listed in the
 * code's order with their badges, and the state card in their place when Wi-Fi is off (its button
 * turns Wi-Fi on), when location permission is denied, and when location is off (its button opens
 * the location settings).
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.openMain;
import static com.misaren.wifi.ui.MainScreenSupport.page;
import static com.misaren.wifi.ui.MainScreenSupport.runFor;
import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.MainScreenSupport.texts;
import static com.misaren.wifi.ui.MainScreenSupport.views;
import static com.misaren.wifi.ui.MainScreenSupport.wifiPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.misaren.wifimarket.R;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import app.wifi.WifiHelper;
import app.wifi.scan.WifiFragment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WifiListTest {
    /**
     * JUnit makes a new instance per test inside the sandbox, so these fields hold this test's
     * application and WifiManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        StartTest.freshInstall();
        server = StubServer.start();
        // Wi-Fi is on by default; the Wi-Fi-off test turns it off again before opening the main
        // screen.
        wifi.setWifiEnabled(true);
        // The scans are in neither signal nor name order: Cafe −40, Library −50, Office −60, Home
        // −70 dBm. The list's order then comes from the app's code alone.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[WEP][ESS]", -60, 5180),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 2437),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("Library", "02:00:00:00:00:04", "[WPA2-PSK-CCMP][ESS]", -50, 2462)));
        // Home and Library become saved networks; their SSIDs are quoted, the form
        // WifiConfiguration uses.
        for (String ssid : new String[]{"Home", "Library"}) {
            WifiConfiguration saved = new WifiConfiguration();
            saved.SSID = "\"" + ssid + "\"";
            wifi.addNetwork(saved);
        }
        // The connection is set to Home with an address, making Home the connected network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void location(boolean on) {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers get the same state, so whichever the app checks, it sees
        // location on or off alike.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The state card in the nearby group, once it is there. */
    private static View card(MainActivity activity) throws Exception {
        // The card counts as there when the Wi-Fi page shows exactly one mb_open button. The page
        // root is returned for text lookups.
        runUntil("the state card", () -> wifiPage(activity) != null && views(wifiPage(activity), R.id.mb_open).size() == 1);
        return wifiPage(activity);
    }

    @Test
    public void theNearbyGroupListsTheScannedNetworksConnectedFirstWithTheirBadges() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        location(true);
        MainActivity activity = openMain();
        // Gives the tab time to start its scan before the results broadcast is delivered below.
        runFor(300);
        // the scan the tab asked for comes back
        WifiHelper.INSTANCE.getReceiver().onReceive(app, new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        runUntil("the network rows", () -> views(wifiPage(activity), R.id.rl_wifi).size() == 4);

        List<String> names = new ArrayList<>();
        List<String> badges = new ArrayList<>();
        for (View row : views(wifiPage(activity), R.id.rl_wifi)) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            View badge = row.findViewById(R.id.shadowLayout);
            badges.add(badge.getVisibility() == View.VISIBLE
                    ? ((TextView) row.findViewById(R.id.tv_conn_tip)).getText().toString() : "-");
        }
        // Connected Home comes first, then the others by signal: Cafe −40, Library −50, Office
        // −60.
        assertEquals(Arrays.asList("Home", "Cafe", "Library", "Office"), names);
        // Home gets the connected badge, open Cafe and WEP Office get 免费连接, and saved Library gets
        // 直接连接.
        assertEquals(Arrays.asList("当前连接", "免费连接", "直接连接", "免费连接"), badges);
        TextView connected = views(wifiPage(activity), R.id.rl_wifi).get(0).findViewById(R.id.tv_name);
        assertEquals(Typeface.BOLD, connected.getTypeface().getStyle());
        // Exactly four tv_name texts on the page are these names, so no network is listed twice.
        assertEquals(4, texts(wifiPage(activity), R.id.tv_name).stream().filter(names::contains).count());
    }

    @Test
    public void withWifiOffTheCardsButtonTurnsWifiOn() throws Exception {
        // Wi-Fi is off while permission and location are fine, so the Wi-Fi-off card is the one
        // expected.
        wifi.setWifiEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        location(true);
        MainActivity activity = openMain();
        View page = card(activity);
        assertEquals(Arrays.asList("wifi已关闭"), texts(page, R.id.tv_desc));
        assertEquals(Arrays.asList("打开wifi"), texts(page, R.id.mb_open));
        views(page, R.id.mb_open).get(0).performClick();
        // The tap alone leaves Wi-Fi enabled in the WifiManager.
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void deniedLocationPermissionShowsThePermissionCard() throws Exception {
        // No permission is granted here, so the tab has to request it.
        location(true);
        MainActivity activity = openMain();
        WifiFragment page = page(activity, WifiFragment.class);
        // The permission request shows up as a child fragment of the page; the test answers it
        // directly with a denial.
        runUntil("the permission request", () -> requesters(page).size() > 0);
        for (PermissionRequest.Requester requester : requesters(page)) {
            requester.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        View root = card(activity);
        assertEquals(Arrays.asList("授权失败"), texts(root, R.id.tv_desc));
        assertEquals(Arrays.asList("位置授权"), texts(root, R.id.mb_open));
    }

    @Test
    public void withLocationOffTheCardOpensTheLocationSettings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        location(false);
        MainActivity activity = openMain();
        View root = card(activity);
        assertEquals(Arrays.asList("定位已关闭"), texts(root, R.id.tv_desc));
        views(root, R.id.mb_open).get(0).performClick();
        // peekNextStartedActivity leaves the intent in the queue; only its action is checked.
        runUntil("the location settings", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction());
        });
    }

    /**
     * Collects the page's child fragments that take permission results, so the test can deliver
     * the result to each of them.
     */
    private static List<PermissionRequest.Requester> requesters(WifiFragment page) {
        List<PermissionRequest.Requester> out = new ArrayList<>();
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof PermissionRequest.Requester) out.add((PermissionRequest.Requester) f);
        }
        return out;
    }
}
