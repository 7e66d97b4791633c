/*
 * The site-category test. Its deep link (opened on the main screen) lists the shipped sites of the category (4: 直播), all
 * chosen; select-all clears them, two are tapped, and the start button hands those two to the
 * center screen (the host is paused first, so the center screen does not ping them). The center
 * screen, handed sites on this machine, pings each and rates it: the loopback address as 极好, a
 * name the resolver refuses (a label over 63 characters, no query sent) as a failure, 未知.
 */
package com.misaren.wifi.ui.speed;

import static com.misaren.wifi.ui.ScreenRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import app.model.group.AdapterItem;
import app.model.group.ItemContext;

import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.misaren.wifi.bean.UrlBean;
import com.misaren.wifi.bean.UrlBeanItem;
import com.misaren.wifi.ui.ScreenRunner;
import com.misaren.wifimarket.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SiteSpeedTest {
    /**
     * Each test gets its own StubServer, started in startServer before the test and stopped in
     * stopServer after it, so no server state carries from one test to the next.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the list from the view of whichever screen is current; requireView throws if that
     * screen has no view yet, so call it only once a screen is shown.
     */
    private static RecyclerView list(ScreenRunner activity) {
        return activity.current().requireView().findViewById(R.id.rv_content);
    }

    /**
     * Keeps the adapter's order, so the result can be compared to an expected list; it casts each
     * item's data to UrlBeanItem and throws ClassCastException on any other kind.
     */
    private static List<String> names(List<AdapterItem> items) {
        List<String> names = new ArrayList<>();
        for (AdapterItem item : items) names.add(((UrlBeanItem) item.getData()).getName());
        return names;
    }

    @Test
    public void categoryListsItsSitesAndTwoChosenGoToTheCenter() throws Exception {
        ScreenRunner activity = ScreenRunner.open("http://wifi.com/speed/4", SpeedTestFragment.class);
        View screen = activity.current().requireView();
        assertEquals("直播测速", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView rv = list(activity);
        ItemContext adapter = (ItemContext) rv.getAdapter();
        // Five rows must be laid out before the items are read, one per site of category 4; all
        // five start selected, as the next two assertions check.
        waitFor("the sites", () -> rv.getChildCount() == 5);
        assertEquals(Arrays.asList("哔哩哔哩", "抖音", "快手", "斗鱼", "虎牙"), names(adapter.getItems()));
        assertEquals(5, adapter.getSelector().selectedItems(true).size());

        // With all five chosen, the mbAction click clears the whole selection, and the check right
        // after confirms nothing is left.
        screen.findViewById(R.id.mbAction).performClick();
        assertTrue(adapter.getSelector().selectedItems(true).isEmpty());
        // In the list order asserted above, position 1 is 抖音 and position 3 is 斗鱼, so these two
        // taps choose exactly the pair expected in the center screen's arguments.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();

        activity.controller.pause();
        screen.findViewById(R.id.mb_action).performClick();
        waitFor("the center screen", () -> activity.current() instanceof SpeedCenterFragment);
        // The center screen's arguments hold the category as the int speedType and the chosen
        // sites as a JSON list under data; Gson reads it back as a UrlBean, in the order the sites
        // were tapped.
        Bundle args = activity.current().requireArguments();
        assertEquals(4, args.getInt("speedType"));
        UrlBean chosen = new Gson().fromJson(args.getString("data"), UrlBean.class);
        assertEquals(Arrays.asList("抖音", "斗鱼"), Arrays.asList(chosen.get(0).getName(), chosen.get(1).getName()));
        // A size of 2 shows that the three cleared sites were not handed on.
        assertEquals(2, chosen.size());
    }

    @Test
    public void centerRatesEachSiteFromItsPing() throws Exception {
        ScreenRunner activity = ScreenRunner.open("http://wifi.com/speed/4", SpeedTestFragment.class);
        // new String(new char[70]) is seventy NUL characters; replacing them with 'a' gives a
        // 70-letter label, which becomes the 78-character host once ".invalid" is added.
        String unresolvable = new String(new char[70]).replace('\0', 'a') + ".invalid";
        List<UrlBeanItem> sites = Arrays.asList(
                new UrlBeanItem("本机", "直播", "http://127.0.0.1", ""),
                new UrlBeanItem("无此站", "直播", "http://" + unresolvable, ""));
        Bundle args = new Bundle();
        args.putInt("speedType", 4);
        args.putString("data", new Gson().toJson(sites));
        // The test navigates straight to the center screen with the same argument shape the start
        // button builds, so it sets its own sites without going through the list.
        activity.nav().navigate(R.id.action_speedTestFragment_to_speedCenterFragment, args);
        SpeedCenterFragment center = activity.waitForScreen(SpeedCenterFragment.class);
        View screen = center.requireView();
        // back while pinging asks: "继续" stays, the exit button is the one that leaves
        activity.activity.getOnBackPressedDispatcher().onBackPressed();
        ConfirmPopupView ask = null;
        ViewGroup decor = (ViewGroup) activity.activity.getWindow().getDecorView();
        // The scan looks for the popup whose confirm text is 继续, since other popups may also sit
        // on the window; if none matches, ask stays null and the next line throws a
        // NullPointerException.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ConfirmPopupView && "继续".contentEquals(((ConfirmPopupView) child).confirmText)) ask = (ConfirmPopupView) child;
        }
        assertTrue(((TextView) ask.findViewById(R.id.tv_cancel)).getText().toString().startsWith("退出"));
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.current() instanceof SpeedCenterFragment);
        // The amv view becomes visible once the pings finish; only then does tvTips read 100.0 %.
        waitFor("the pings", () -> screen.findViewById(R.id.amv).getVisibility() == View.VISIBLE);
        assertEquals("100.0 %", ((TextView) screen.findViewById(R.id.tvTips)).getText().toString());

        RecyclerView rv = screen.findViewById(R.id.rv_content);
        // The sites start at adapter position 1, so row 2 being bound means both site rows exist.
        waitFor("the rows", () -> rv.findViewHolderForAdapterPosition(2) != null);
        View local = rv.findViewHolderForAdapterPosition(1).itemView;
        View unknown = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("本机", ((TextView) local.findViewById(R.id.tvName)).getText().toString());
        // The score is a number followed by ms, with an optional fraction, for example 3ms or
        // 0.52ms.
        assertTrue(((TextView) local.findViewById(R.id.tvScore)).getText().toString().matches("\\d+(\\.\\d+)?ms"));
        assertEquals("极好", ((TextView) local.findViewById(R.id.mbTips)).getText().toString());
        assertEquals("失败", ((TextView) unknown.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("未知", ((TextView) unknown.findViewById(R.id.mbTips)).getText().toString());
    }
}
