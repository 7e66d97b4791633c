/*
 * The network monitor the App starts: a connectivity change goes out on the event bus as
 * "NETWORK_STATE" with the value the Wi-Fi screen reads (CONNECTED, MOBILE, NOT_AVALIAE).
 */
package com.misaren.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import app.event.ChannelEvent;
import app.event.EventPoster;
import common.network.monitor.model.ConnectionEvent;
import app.event.EventFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateEventTest {

    /** The value of the last "NETWORK_STATE" event waiting on the subscription. */
    private static Object lastNetworkState(EventFlow.Subscription events) {
        // Drains every queued event and keeps only the value of the last NETWORK_STATE one,
        // skipping other tags. It returns null if no such event is waiting.
        Object state = null;
        for (ChannelEvent event = events.poll(); event != null; event = events.poll()) {
            if ("NETWORK_STATE".equals(event.getTag())) state = event.getValue();
        }
        return state;
    }

    private static void connect(ShadowConnectivityManager cm, int type, int subType) {
        // The active network info is set before any callback fires, so it is already in place when
        // the monitor reacts to onAvailable.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType,
                true, NetworkInfo.State.CONNECTED));
        // Fires onAvailable on every callback registered with the manager, which are the ones the
        // app's monitor registered. With none registered, no event would be posted.
        for (ConnectivityManager.NetworkCallback callback : cm.getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
    }

    @Test
    public void connectivityChangesArePostedAsNetworkState() {
        // The subscription is opened before any change, so the events posted by the calls below
        // wait on it until lastNetworkState drains them.
        EventFlow.Subscription events = EventPoster.INSTANCE.getEventFlow().openSubscription();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));

        // A Wi-Fi connection must read as CONNECTED and an LTE mobile one as MOBILE. A lost
        // network then reads as NOT_AVALIAE.
        connect(cm, ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(ConnectionEvent.CONNECTED, lastNetworkState(events));
        connect(cm, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(ConnectionEvent.MOBILE, lastNetworkState(events));
        // Losing the network goes through the same registered callbacks, with no active network
        // info change.
        for (ConnectivityManager.NetworkCallback callback : cm.getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        assertEquals(ConnectionEvent.NOT_AVALIAE, lastNetworkState(events));
        events.cancel();
    }
}
