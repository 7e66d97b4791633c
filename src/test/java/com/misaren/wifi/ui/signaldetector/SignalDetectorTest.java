/*
 * The signal detector reached by its destination id in the app's navigation graph: the mobile
 * button stops with the code's toast without a SIM and opens the mobile screen with one (back
 * returns); the Wi-Fi button opens the Wi-Fi screen once Wi-Fi, the location permission and the
 * location service are on, and stops with the code's toast while Wi-Fi is off.
 */
package com.misaren.wifi.ui.signaldetector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import app.wifi.WifiHelper;
import com.misaren.wifimarket.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignalDetectorTest {

    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static int current(NavHostTestActivity activity) {
        return activity.navController().getCurrentDestination().getId();
    }

    private static void click(NavHostTestActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsOpenTheDetectorsWhenTheirConditionsHold() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        wifi.setWifiEnabled(false);
        // WifiHelper is process-wide and may hold an earlier test's manager: give it this one's.
        WifiHelper.INSTANCE.setWifiManager(wifi);
        // Notifications allowed, so the code's toasts are system toasts.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);

        Intent intent = new Intent(app, NavHostTestActivity.class)
                .putExtra(NavHostTestActivity.START, R.id.signalDetectorFragment);
        ActivityController<NavHostTestActivity> controller =
                Robolectric.buildActivity(NavHostTestActivity.class, intent).setup();
        NavHostTestActivity activity = controller.get();
        assertEquals(R.id.signalDetectorFragment, current(activity));

        // No SIM: the code's toast, and the screen stays.
        click(activity, R.id.brMobile);
        assertEquals("请插入sim卡,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, current(activity));

        // Wi-Fi off: the code's toast, and the screen stays.
        click(activity, R.id.brWifi);
        assertEquals("请打开wifi,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, current(activity));

        // A ready SIM opens the mobile screen under its title; its back returns.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        click(activity, R.id.brMobile);
        assertEquals(R.id.mobileDetectorFragment, current(activity));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.mobile_net), toolbar.getTitle());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.signalDetectorFragment, current(activity));

        // Wi-Fi on and the permission granted, but location off: the code's toast.
        wifi.setWifiEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(activity, R.id.brWifi);
        assertEquals("请打开定位,再测试", latestToastText());
        assertEquals(R.id.signalDetectorFragment, current(activity));

        // Location on as well (network alone is enough): the Wi-Fi screen.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        click(activity, R.id.brWifi);
        assertEquals(R.id.wifiDetectorFragment, current(activity));
        assertEquals(app.getString(R.string.wifi_detail),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
