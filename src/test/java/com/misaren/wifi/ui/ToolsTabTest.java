/*
 * The tools tab (UtilsFragment): the common-tools and special speed-test groups, each tile
 * reaching its destination (a screen, a deep link with its argument, the router page), the
 * native-ad slot answering no ad, and the settings tile's badge following "update_tips".
 */
package com.misaren.wifi.ui;

import static com.misaren.wifi.ui.MainScreenSupport.openMain;
import static com.misaren.wifi.ui.MainScreenSupport.page;
import static com.misaren.wifi.ui.MainScreenSupport.runUntil;
import static com.misaren.wifi.ui.MainScreenSupport.texts;
import static com.misaren.wifi.ui.MainScreenSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.misaren.wifimarket.R;

import app.ads.UtilsFragment;
import app.event.EventPoster;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * The tall 360×1600 dp screen lets the RecyclerView lay out every tile of both groups at once, so
 * each tile is findable without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ToolsTabTest {
    private StubServer server;

    @Before
    public void startServer() {
        StartTest.freshInstall();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The router page is added as a direct child of the window's decor view, not through a
     * fragment manager, so it is searched for there; returns null if no such child exists.
     */
    private static WebFullScreenPopup routerPage(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof WebFullScreenPopup) return (WebFullScreenPopup) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void bothGroupsAreListedAndEachTileReachesItsDestination() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the address low byte first, which is why the router page below loads that
        // address.
        dhcp.serverAddress = 0x0101A8C0; // 192.168.1.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        MainActivity activity = openMain();
        // From here on, recorder.last() gives the latest destination id and recorder.args its
        // arguments, as the checks below use them.
        MainScreenSupport.Recorder recorder = MainScreenSupport.record(activity);
        runUntil("the tools tab", () -> page(activity, UtilsFragment.class) != null
                && page(activity, UtilsFragment.class).getView() != null);
        // The third tab of the bottom tab bar opens the tools page. Child 0 of the tab layout is
        // the container of the tab views.
        CommonTabLayout tabs = MainScreenSupport.mainFragment(activity).requireView().findViewById(R.id.ctl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        View root = page(activity, UtilsFragment.class).requireView();
        // 购物测速 is the last tile, so once it is found all tiles have been bound.
        runUntil("the tiles", () -> tile(root, "购物测速") != null);

        assertEquals(Arrays.asList("常用工具", "专项测速"), texts(root, R.id.tv_group));
        assertEquals(Arrays.asList("手机加速", "网络测速", "路由管理", "安全检测", "设置",
                "视频测速", "红包测速", "搜索测速", "资讯测速", "直播测速", "游戏测速", "购物测速"), texts(root, R.id.tv_name));

        tile(root, "手机加速").performClick();
        assertEquals(R.id.cleanFragment, recorder.last());
        tile(root, "网络测速").performClick();
        assertEquals(R.id.speedFragment, recorder.last());
        tile(root, "安全检测").performClick();
        assertEquals(R.id.saftCheckFragment, recorder.last());
        tile(root, "设置").performClick();
        assertEquals(R.id.settingBottomSheetFragment, recorder.last());
        assertEquals("设置", recorder.args.getString("title"));
        String[] special = {"视频测速", "红包测速", "搜索测速", "资讯测速", "直播测速", "游戏测速", "购物测速"};
        for (int i = 0; i < special.length; i++) {
            tile(root, special[i]).performClick();
            // The seven special tiles share one destination and differ only in speedType, which
            // equals the tile's index in this array: 视频测速 is 0 and 购物测速 is 6.
            assertEquals(special[i], R.id.speedTestFragment, recorder.last());
            assertEquals(special[i], i, recorder.args.getInt("speedType"));
        }
        // 路由管理 is checked through the router page rather than the recorder, and it uses the DHCP
        // server address set above.
        tile(root, "路由管理").performClick();
        WebFullScreenPopup router = routerPage(activity);
        assertNotNull(router);
        WebView web = router.findViewById(R.id.wv_main);
        assertEquals("http://192.168.1.1", shadowOf(web).getLastLoadedUrl());

        // the native-ad slot was asked for (GDT 62 or Pangle 63) and answered no ad: only the groups
        runUntil("the ad request", () -> server.actions().stream()
                .anyMatch(a -> "62".equals(a.get("bid")) || "63".equals(a.get("bid"))));
        // With no ad the adapter holds just the two group items, whose tiles are nested inside
        // them.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_utils)).getAdapter().getItemCount());

        // the update check offers 1.2.0: the settings tile shows its badge; "update_tips" "" clears it
        View badge = tile(root, "设置").findViewById(R.id.mv_notic);
        runUntil("the settings badge", () -> badge.getVisibility() == View.VISIBLE);
        // An empty value posted under "update_tips" hides the badge. The tile is looked up again,
        // in case it has been rebound.
        EventPoster.postEvent("", "update_tips");
        runUntil("the badge to go", () -> tile(root, "设置").findViewById(R.id.mv_notic).getVisibility() == View.GONE);
    }
}
