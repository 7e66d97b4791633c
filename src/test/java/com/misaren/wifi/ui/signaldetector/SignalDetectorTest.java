/*
 * The signal detector, reached from the started app's main screen by its destination id in the
 * navigation graph (no screen of the app navigates to it): the mobile button stops with the
 * code's toast without a SIM and opens the mobile screen with one (back returns); the Wi-Fi
 * button opens the Wi-Fi screen once Wi-Fi, the location permission and the location service are
 * on, and stops with the code's toast while Wi-Fi is off.
 */
package com.misaren.wifi.ui.signaldetector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import com.misaren.wifi.ui.ScreenRunner;
import com.misaren.wifimarket.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignalDetectorTest {

    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void click(ScreenRunner app, int id) {
        app.activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsOpenTheDetectorsWhenTheirConditionsHold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        wifi.setWifiEnabled(false);

        ScreenRunner activity = ScreenRunner.openMain();
        activity.nav().navigate(R.id.signalDetectorFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.signalDetectorFragment, activity.destination());

        // No SIM: the code's toast, and the screen stays.
        click(activity, R.id.brMobile);
        assertEquals("请插入sim卡,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, activity.destination());

        // Wi-Fi off: the code's toast, and the screen stays.
        click(activity, R.id.brWifi);
        assertEquals("请打开wifi,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, activity.destination());

        // A ready SIM opens the mobile screen under its title; its back returns.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        click(activity, R.id.brMobile);
        assertEquals(R.id.mobileDetectorFragment, activity.destination());
        Toolbar toolbar = activity.activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.mobile_net), toolbar.getTitle());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.signalDetectorFragment, activity.destination());

        // Wi-Fi on and the permission granted, but location off: the code's toast.
        wifi.setWifiEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(activity, R.id.brWifi);
        assertEquals("请打开定位,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, activity.destination());

        // Location on as well (network alone is enough): the Wi-Fi screen.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        click(activity, R.id.brWifi);
        assertEquals(R.id.wifiDetectorFragment, activity.destination());
        assertEquals(app.getString(R.string.wifi_detail),
                ((Toolbar) activity.activity.findViewById(R.id.toolbar)).getTitle());
    }
}
