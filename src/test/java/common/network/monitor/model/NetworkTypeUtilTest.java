/*
 * The network type the screens branch on: Wi-Fi is 1, a mobile network its generation, no
 * network 0.
 */
package common.network.monitor.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTypeUtilTest {

    /**
     * Builds a connected, available network of the given type; the subtype only counts for mobile,
     * so Wi-Fi passes 0.
     */
    private static NetworkInfo connected(int type, int subType) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void wifiMobileAndNoNetworkMapToTheirTypes() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each setActiveNetworkInfo call replaces the one before it, so each assertion sees only
        // the network set on the line just above it.
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(1, NetworkTypeUtil.getNetworkType(app));
        // For mobile networks the subtype picks the generation: LTE gives 4, HSDPA gives 3 and
        // EDGE gives 2.
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(4, NetworkTypeUtil.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA));
        assertEquals(3, NetworkTypeUtil.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(2, NetworkTypeUtil.getNetworkType(app));
        // With no active network set, the result is 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkTypeUtil.getNetworkType(app));
    }
}
