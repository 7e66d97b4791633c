/*
 * The online config refresh: ConfigViewModel fetches /api/config/wifim through RequestLauncher,
 * publishes the ad switches and stores them in AppDataBase's Adenableds table.
 */
package app.cache;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;
import com.misaren.wifi.bean.Adenabled;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigViewModelTest {
    private StubServer server;

    /**
     * Each test starts its own StubServer and stops it afterwards, so the requests it records,
     * read through configRequests, belong to that test alone.
     */
    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The query runs on a one-thread executor and get() blocks until it ends, so a failing query
     * surfaces as an ExecutionException and fails the test.
     */
    private static List<Adenabled> stored() throws Exception {
        // Room refuses the main thread, which is the test's thread here
        return Executors.newSingleThreadExecutor().submit(() -> DatabaseHolder.adenabledDao.getAll()).get();
    }

    @Test
    public void refreshFetchesTheOnlineConfigAndStoresTheAdSwitches() throws Exception {
        ConfigViewModel model = new ConfigViewModel(RuntimeEnvironment.getApplication());
        // refreshConfig returns before the fetch and the database write finish, so the test polls
        // through waitFor until 15 switches are stored.
        model.refreshConfig();

        waitFor("the stored ad switches", () -> stored().size() == 15);
        // The first config request the server saw; its query parameters are compared as strings.
        Map<String, String> request = server.configRequests().get(0);
        assertEquals("11", request.get("appid"));
        assertEquals("14", request.get("verid"));
        assertEquals("myapp", request.get("ch"));
        List<String> pinyins = new ArrayList<>();
        for (Adenabled a : stored()) pinyins.add(a.getPinyin());
        assertEquals("TTQPFH1", pinyins.get(0));
        assertEquals(15, model.getConfigList().getValue().size());
        // A last config time above 0 shows that the refresh recorded when it ran.
        assertTrue(AppConfig.INSTANCE.getLastConfigTime() > 0);
        assertTrue(AppConfig.INSTANCE.getConfigCmast().contains("com.misaren.wifimarket"));
    }
}
