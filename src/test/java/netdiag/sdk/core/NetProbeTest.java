/*
 * The net-probe SDK as the safety check and the speed test run it: an HTTP and a NET probe of a
 * page on the stand-in server report through RequestReporter one total with the response code,
 * the bytes and the speed, and the output address with its (here unknown) country; a refused
 * connection goes to onError, and a missing page reports its status code.
 */
package netdiag.sdk.core;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.http.ProbeType;
import app.http.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import netdiag.sdk.core.http.HttpConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetProbeTest {
    private StubServer server;
    /**
     * The listener fills these fields for the whole test: results gets each onResult type, errors
     * gets each onError message, and total holds the last onTotal object, so the second test's
     * null checks depend on call order.
     */
    private final List<ProbeType> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private JSONObject total;

    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onResult(ProbeType type, JSONObject jsonObject) {
            results.add(type);
        }

        @Override
        public void onError(String msg) {
            errors.add(msg);
        }

        @Override
        public void onTotal(JSONObject jsonObject) {
            total = jsonObject;
        }
    };

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * getInstance is called again on each call, and each call gives it a new HttpConfig; the probe
     * types are added before build, and a second call replaces the first call's config.
     */
    private AppHolder.SdkContext sdk(ProbeType... types) {
        AppHolder.SdkContext sdk = AppHolder.SdkContext.getInstance();
        sdk.setContext(RuntimeEnvironment.getApplication());
        HttpConfig config = new HttpConfig();
        sdk.setHttpConfig(config);
        for (ProbeType type : types) config.getProbeTypes().add(type);
        config.build();
        return sdk;
    }

    @Test
    public void httpAndNetProbesReportOneTotal() throws Exception {
        // The URL points at the test server on loopback, using its port and a file served from
        // stubs/server/data.
        String url = "http://127.0.0.1:" + server.port() + "/data/wifim.json";
        sdk(ProbeType.HTTP, ProbeType.NET).probe(url, listener);

        waitFor("the total", () -> total != null);
        // One result comes for each of the two probe types asked for, and both arrive before the
        // single total.
        assertEquals(2, results.size());
        JSONObject http = total.getJSONObject("Http");
        assertEquals(200, http.getInt("responseCode"));
        // The reported size must equal the file's length on disk, so the whole body was read.
        assertEquals(new File("stubs/server/data/wifim.json").length(), http.getLong("size"));
        assertTrue(http.getString("speed"), http.getString("speed").matches("\\d+KB/s"));
        JSONObject net = total.getJSONObject("Net");
        assertEquals("127.0.0.1", net.getString("outputIp"));
        assertEquals("未知", net.getString("outputIpCountry"));
        assertTrue(total.getString("totalTime").endsWith("ms"));
    }

    @Test
    public void aRefusedConnectionIsAnErrorAndAMissingPageItsCode() throws Exception {
        // Port 1 on loopback has no listener, so the connection is refused; this goes to onError,
        // and no total is reported.
        sdk(ProbeType.HTTP).probe("http://127.0.0.1:1/", listener);
        waitFor("the error", () -> !errors.isEmpty());
        assertNull(total);

        // The same listener is reused; total is still null after the refused probe, so this
        // waitFor only ends when the 404 total arrives.
        sdk(ProbeType.HTTP).probe("http://127.0.0.1:" + server.port() + "/data/nosuch.json", listener);
        waitFor("the total", () -> total != null);
        assertEquals(404, total.getJSONObject("Http").getInt("responseCode"));
    }
}
