/*
 * The result screen as the speed test opens it (type 1): the head, the download average with its
 * bandwidth, and buttons to the clean and the safety check; its right action runs the speed test
 * again. Type 0 (after the clean) offers the speed test instead of the clean. The clean and the
 * safety check are other screens, so where the buttons lead is recorded, not shown.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.text;
import static com.misaren.wifi.ui.ScreenRunner.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misaren.wifimarket.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ScreenRunner openResult(int type) throws Exception {
        ScreenRunner activity = ScreenRunner.openMain();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLongArray("down_speed", new long[]{800, 1200});
        args.putLongArray("up_speed", new long[]{100, 300});
        activity.nav().navigate(R.id.resultFragment, args);
        activity.waitForScreen(ResultFragment.class);
        activity.recordNavigation();
        return activity;
    }

    private static View row(ScreenRunner activity, int position) throws Exception {
        RecyclerView rv = activity.current().requireView().findViewById(R.id.rv_content);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int tapAndLand(ScreenRunner activity, int position, String label) throws Exception {
        View button = row(activity, position).findViewById(R.id.mb_action);
        assertEquals(label, ((TextView) button).getText().toString());
        button.performClick();
        waitFor("the next screen", () -> activity.destination() != R.id.resultFragment);
        return activity.destination();
    }

    @Test
    public void speedResultShowsTheSpeedAndLeadsOn() throws Exception {
        ScreenRunner activity = openResult(1);
        assertEquals("测速完成", text(row(activity, 0), R.id.tv_title));
        assertEquals("1000 KB/s", text(row(activity, 1), R.id.tv_title));
        assertEquals("相当于8M 宽带", text(row(activity, 1), R.id.tv_content));
        assertEquals(R.id.cleanFragment, tapAndLand(activity, 2, "手机加速"));

        assertEquals(R.id.saftCheckFragment, tapAndLand(openResult(1), 3, "一键体检"));

        ScreenRunner again = openResult(1);
        again.current().requireView().findViewById(R.id.amv).performClick();
        waitFor("the speed test again", () -> again.destination() == R.id.speedFragment);
    }

    @Test
    public void cleanResultOffersTheSpeedTest() throws Exception {
        ScreenRunner activity = openResult(0);
        assertEquals("加速完成", text(row(activity, 0), R.id.tv_title));
        assertEquals(R.id.speedFragment, tapAndLand(activity, 1, "手机加速"));
    }
}
