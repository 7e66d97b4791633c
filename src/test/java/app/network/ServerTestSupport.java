/*
 * Test helper: waits for a condition while letting the main looper run the app's main-thread
 * work (coroutines on Dispatchers.Main, posted callbacks).
 */
package app.network;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowLooper;

public final class ServerTestSupport {
    private ServerTestSupport() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
