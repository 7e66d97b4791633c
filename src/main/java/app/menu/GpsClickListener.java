/*
 * Shared click handlers keyed by a fixed type. Type 0 (OPEN_GPS) turns Wi-Fi on through
 * WifiHelper.enableWifi, and type 1 (REQUEST_GPS) posts true on the "request_gps" event for some
 * other part of the app to act on.
 */
package app.menu;

import android.os.Build;
import android.view.View;

import app.wifi.WifiHelper;
import app.event.EventPoster;

public final class GpsClickListener implements View.OnClickListener {
    public static final GpsClickListener OPEN_GPS = new GpsClickListener(0);
    public static final GpsClickListener REQUEST_GPS = new GpsClickListener(1);
    public final int type;

    public GpsClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        // The type is fixed per instance, and any value other than 0 or 1 fails at click time.
        int i = this.type;
        if (i == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                WifiHelper.enableWifi();
            } else {
                WifiHelper.enableWifi();
            }
        } else if (i == 1) {
            EventPoster.postEvent(true, "request_gps");
        } else {
            throw null;
        }
    }
}
