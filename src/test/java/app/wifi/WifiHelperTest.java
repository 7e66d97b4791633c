/*
 * The Wi-Fi list: a scan-results broadcast makes WifiHelper rebuild its list from the shadowed
 * scan results, saved networks and connection, with each network once, the connected one first,
 * and the saved, locked and connected flags set.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiHelperTest {

    @Test
    public void scanResultsBecomeTheListWithTheConnectedNetworkFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // There are five results, but only three networks remain: the one with the empty SSID is
        // dropped and the two "Cafe" entries become one, keeping level -40, the first and stronger
        // of the pair.
        shadowOf(wm).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 2437),
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[WEP][ESS]", -60, 5180),
                ShadowScanResult.newInstance("", "02:00:00:00:00:04", "[ESS]", -30, 2412),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:05", "[ESS]", -80, 2462)));
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration stores SSIDs in double quotes, so Home counting as saved shows the
        // helper matches this quoted name against the bare scan SSID.
        home.SSID = "\"Home\"";
        wm.addNetwork(home);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Naming Home here puts it first, ahead of Cafe and Office, although its -70 is the
        // weakest of the three kept signals.
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wm).setConnectionInfo(info);

        WifiHelper helper = WifiHelper.INSTANCE;
        // The shared singleton must hold the shadowed manager before the broadcast, since its
        // receiver reads scan results, configurations and connection info from it.
        helper.setWifiManager(wm);
        // The receiver is called directly, without registering it. The assertions that follow run
        // without idling any looper, so the rebuild finishes within this call.
        helper.getReceiver().onReceive(app, new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        List<String> names = new ArrayList<>();
        for (WifiItem item : helper.getWifiList()) names.add(item.getSsid());
        assertEquals(Arrays.asList("Home", "Cafe", "Office"), names);

        WifiItem connected = helper.getWifiList().get(0);
        assertTrue(connected.getConnected());
        assertTrue(connected.isSaved());
        assertTrue(connected.isLocked());
        // The capabilities "[WPA2-PSK-CCMP][ESS]" are reported as the type "WPA", and "[WEP][ESS]"
        // as "WEP" further down.
        assertEquals("WPA", connected.getSecurityType());
        // The address comes from the connection info set above, so only the connected item carries
        // it.
        assertEquals("192.168.1.23", connected.getIpAddress());

        WifiItem cafe = helper.getWifiList().get(1);
        assertEquals(-40, cafe.getLevel());
        assertFalse(cafe.getConnected());
        assertFalse(cafe.isSaved());
        // With only "[ESS]" and no WPA or WEP flag, Cafe counts as open rather than locked.
        assertTrue(cafe.isOpen());

        WifiItem office = helper.getWifiList().get(2);
        assertTrue(office.isLocked());
        assertEquals("WEP", office.getSecurityType());
        assertFalse(office.isSaved());
    }
}
