/*
 * The speed test from its deep link on the main screen: on Wi-Fi the button starts it, the ping stage fails on the
 * sandbox's unresolvable name, the download reads the stand-in server's stream into the app's
 * file and the upload posts that file back; TrafficStats reports what a device would, the bytes
 * the server has sent and received, and the clock runs in real time (Robolectric otherwise holds
 * System.currentTimeMillis still between looper idles), so the samples come from the bytes
 * actually moved per time. The result screen gets type 1 and both sample arrays and shows the
 * download average. Leaving while the test runs asks first; its "中断退出" stops the test and goes
 * back.
 */
package com.misaren.wifi.ui.speed;

import static com.misaren.wifi.ui.ScreenRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.misaren.wifi.ui.ScreenRunner;
import com.misaren.wifi.ui.ResultFragment;
import com.misaren.wifimarket.R;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeedFragmentTest.DeviceTrafficStats.class)
public class SpeedFragmentTest {

    /** The device's byte counters: here the only traffic is the speed test's, with the server. */
    @Implements(TrafficStats.class)
    public static class DeviceTrafficStats {
        static StubServer server;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return server.bytesServed();
        }

        @Implementation
        protected static long getTotalRxBytes() {
            return server.bytesServed();
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return server.bytesReceived();
        }

        @Implementation
        protected static long getTotalTxBytes() {
            return server.bytesReceived();
        }
    }

    private StubServer server;
    private volatile boolean ticking = true;

    @Before
    public void startServerAndClock() {
        long fakeStart = SystemClock.uptimeMillis();
        long realStart = Instant.now().toEpochMilli();
        Thread clock = new Thread(() -> {
            while (ticking) {
                SystemClock.setCurrentTimeMillis(fakeStart + Instant.now().toEpochMilli() - realStart);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
        server = StubServer.start();
        DeviceTrafficStats.server = server;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServerAndClock() {
        ticking = false;
        server.stop();
    }

    private static long sum(long[] samples) {
        long total = 0;
        for (long s : samples) {
            assertTrue("a sample of " + s, s > 0);
            total += s;
        }
        return total;
    }

    @Test
    public void stagesRunAndTheResultCarriesTheMeasuredSpeeds() throws Exception {
        ScreenRunner app = ScreenRunner.open("http://wifi.com/speed", SpeedFragment.class);
        MaterialButton action = app.current().requireView().findViewById(R.id.mb_action);
        action.performClick();
        assertEquals("暂停", action.getText().toString());

        ResultFragment result = app.waitForScreen(ResultFragment.class);

        Bundle args = result.requireArguments();
        assertEquals(1, args.getInt("type"));
        long[] down = args.getLongArray("down_speed");
        long[] up = args.getLongArray("up_speed");
        assertTrue("no download samples", down.length > 0);
        assertTrue("no upload samples", up.length > 0);
        // Each sample is the counter's growth in KB over an interval of about 100 ms (timer and
        // clock jitter aside), so the samples together stay within twenty times the KB moved.
        long servedKb = server.bytesServed() / 1024;
        long receivedKb = server.bytesReceived() / 1024;
        assertTrue(sum(down) + " vs " + servedKb + " KB served", sum(down) <= servedKb * 1000 / 50);
        assertTrue(sum(up) + " vs " + receivedKb + " KB received", sum(up) <= receivedKb * 1000 / 50);
        // the upload is the downloaded file
        List<Map<String, String>> uploads = server.uploads();
        assertFalse(uploads.isEmpty());
        for (Map<String, String> upload : uploads) {
            assertEquals("file", upload.get("name"));
            long uploaded = Long.parseLong(upload.get("bytes"));
            assertTrue(uploaded + " of " + server.bytesServed(), uploaded > 0 && uploaded <= server.bytesServed());
        }

        double average = (double) sum(down) / down.length;
        String shown = String.format("%.0f KB/s", (float) average);
        RecyclerView rv = result.requireView().findViewById(R.id.rv_content);
        waitFor("the speed row", () -> rv.findViewHolderForAdapterPosition(1) != null);
        TextView title = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals(shown, title.getText().toString());
    }

    @Test
    public void leavingWhileTestingAsksAndInterruptGoesBack() throws Exception {
        ScreenRunner app = ScreenRunner.open("http://wifi.com/speed", SpeedFragment.class);
        app.current().requireView().findViewById(R.id.mb_action).performClick();
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        // the exit prompt among the popups on the window (the main screen may have left its update prompt too)
        ViewGroup decor = (ViewGroup) app.activity.getWindow().getDecorView();
        TextView interrupt = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            TextView cancel = decor.getChildAt(i).findViewById(R.id.tv_cancel);
            if (cancel != null && "中断退出".contentEquals(cancel.getText())) interrupt = cancel;
        }
        assertNotNull("the exit prompt", interrupt);

        interrupt.performClick();
        waitFor("the way back", () -> app.destination() == R.id.mainFragment);
    }
}
