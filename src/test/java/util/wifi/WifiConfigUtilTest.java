/*
 * Saving networks: WifiConfigUtil adds a WPA, a WEP and an open network through WifiManager with
 * the key management their security needs; a saved network asked for again without a password
 * keeps its id, and with a new password is replaced.
 */
package util.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiConfigUtilTest {

    /**
     * Maps each saved network by its SSID as stored, which WifiConfiguration keeps in quotes, so
     * Home is looked up as "\"Home\""; a later entry with the same SSID overwrites an earlier one.
     */
    private static Map<String, WifiConfiguration> saved(WifiManager wm) {
        Map<String, WifiConfiguration> bySsid = new HashMap<>();
        for (WifiConfiguration config : wm.getConfiguredNetworks()) bySsid.put(config.SSID, config);
        return bySsid;
    }

    @Test
    public void networksAreSavedWithTheKeyManagementOfTheirSecurity() {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

        // The security string picks the setup: "[ESS]" with an empty password saves an open
        // network, "WEP" saves a WEP one, and a string with WPA2-PSK saves a WPA-PSK one.
        WifiConfigUtil.addNetwork(wm, "Cafe", "[ESS]", "");
        WifiConfigUtil.addWifiConfig(wm, "Old", "WEP", "abcde");
        // The returned network id is kept, so the later request without a password can be checked
        // against it.
        int home = WifiConfigUtil.addNetwork(wm, "Home", "[WPA2-PSK-CCMP][ESS]", "secret123");

        Map<String, WifiConfiguration> saved = saved(wm);
        WifiConfiguration wpa = saved.get("\"Home\"");
        assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals("\"secret123\"", wpa.preSharedKey);
        WifiConfiguration wep = saved.get("\"Old\"");
        assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        // The WEP key is stored quoted in slot 0, together with shared-key authentication.
        assertEquals("\"abcde\"", wep.wepKeys[0]);
        assertTrue(wep.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
        WifiConfiguration open = saved.get("\"Cafe\"");
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertFalse(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertNull(open.wepKeys[0]);

        assertEquals(home, WifiConfigUtil.addWifiConfig(wm, "Home", "[WPA2-PSK-CCMP][ESS]", ""));
        WifiConfigUtil.addNetwork(wm, "Home", "WPA", "newsecret");
        // The count stays at three (Cafe, Old and Home), which shows that the new password
        // replaced Home instead of adding a fourth entry.
        assertEquals(3, wm.getConfiguredNetworks().size());
        assertEquals("\"newsecret\"", saved(wm).get("\"Home\"").preSharedKey);
    }
}
