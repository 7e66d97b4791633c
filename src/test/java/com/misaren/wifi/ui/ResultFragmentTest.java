/*
 * The result screen as the speed test opens it (type 1): the head, the download average with its
 * bandwidth, and buttons to the clean and the safety check; its right action runs the speed test
 * again. Type 0 (after the clean) offers the speed test instead of the clean.
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.NavHostTestActivity.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misaren.wifi.ui.speed.SpeedFragment;
import com.misaren.wifimarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    private static NavHostTestActivity openResult(int type) throws Exception {
        NavHostTestActivity activity = NavHostTestActivity.start();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLongArray("down_speed", new long[]{800, 1200});
        args.putLongArray("up_speed", new long[]{100, 300});
        activity.nav().navigate(R.id.resultFragment, args);
        activity.waitForScreen(ResultFragment.class);
        return activity;
    }

    private static View row(NavHostTestActivity activity, int position) throws Exception {
        RecyclerView rv = activity.current().requireView().findViewById(R.id.rv_content);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int tapAndLand(NavHostTestActivity activity, int position, String label) throws Exception {
        View button = row(activity, position).findViewById(R.id.mb_action);
        assertEquals(label, ((TextView) button).getText().toString());
        button.performClick();
        waitFor("the next screen", () -> activity.nav().getCurrentDestination().getId() != R.id.resultFragment);
        return activity.nav().getCurrentDestination().getId();
    }

    @Test
    public void speedResultShowsTheSpeedAndLeadsOn() throws Exception {
        NavHostTestActivity activity = openResult(1);
        assertEquals("测速完成", text(row(activity, 0), R.id.tv_title));
        assertEquals("1000 KB/s", text(row(activity, 1), R.id.tv_title));
        assertEquals("相当于8M 宽带", text(row(activity, 1), R.id.tv_content));
        assertEquals(R.id.cleanFragment, tapAndLand(activity, 2, "手机加速"));

        assertEquals(R.id.saftCheckFragment, tapAndLand(openResult(1), 3, "一键体检"));

        NavHostTestActivity again = openResult(1);
        again.current().requireView().findViewById(R.id.amv).performClick();
        again.waitForScreen(SpeedFragment.class);
    }

    @Test
    public void cleanResultOffersTheSpeedTest() throws Exception {
        NavHostTestActivity activity = openResult(0);
        assertEquals("加速完成", text(row(activity, 0), R.id.tv_title));
        assertEquals(R.id.speedFragment, tapAndLand(activity, 1, "手机加速"));
    }
}
