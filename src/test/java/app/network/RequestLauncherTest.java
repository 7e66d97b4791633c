/*
 * The ad-event report: RequestLauncher.report sends the ad slot and event to the server's action
 * log through ApiService.recordAction, with the app id and the app's channel.
 */
package app.network;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.util.Map;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestLauncherTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void adEventReportArrivesAtTheServer() throws Exception {
        RequestLauncher.report(62, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

        waitFor("the action report", () -> !server.actions().isEmpty());
        Map<String, String> action = server.actions().get(0);
        assertEquals("62", action.get("bid"));
        assertEquals("1", action.get("typeid"));
        assertEquals("11", action.get("appid"));
        assertEquals("myapp", action.get("fkey"));
    }
}
