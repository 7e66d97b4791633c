/*
 * The speed test's samplers: each task posts the code its handler switches on and moves the baseline.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {
    /**
     * Each delivered message is copied here, because the looper recycles the original once
     * handleMessage returns.
     */
    private final List<Message> received = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so nothing reaches received until the test idles
     * that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    @Test
    public void tasksPostTheirCodesAndMoveTheBaseline() {
        TrafficSnapshot snapshot = new TrafficSnapshot();
        long before = System.currentTimeMillis();
        // Both samplers share one snapshot. With the code -101011010, the receive task posts
        // 101010 and the send task posts 101111, as the assertions show, while the third task,
        // given 7, posts 7 unchanged.
        new TrafficMonitor.RxSpeedTask(RuntimeEnvironment.getApplication(), snapshot, handler, -101011010).run();
        new TrafficMonitor.TxSpeedTask(RuntimeEnvironment.getApplication(), snapshot, handler, -101011010).run();
        new TrafficMonitor.RxSpeedTask(RuntimeEnvironment.getApplication(), new TrafficSnapshot(), handler, 7).run();
        // Delivers the three posted messages in posting order; until now received is empty.
        ShadowLooper.idleMainLooper();

        assertEquals(3, received.size());
        assertEquals(101010, received.get(0).what);
        assertEquals(101111, received.get(1).what);
        assertEquals(7, received.get(2).what);
        // per-app stats are unsupported here, so the sampled total is recorded as 0 and so is the speed
        assertEquals(0L, received.get(0).obj);
        // Both timestamps at or after the moment taken before the runs show that each task rewrote
        // its side of the shared baseline.
        assertTrue(snapshot.rxTime >= before && snapshot.txTime >= before);
    }

    @Test
    public void nothingIsSentWithoutASnapshot() {
        // With a null snapshot the task must post nothing, so even after idling no message
        // arrives.
        new TrafficMonitor.RxSpeedTask(RuntimeEnvironment.getApplication(), null, handler, 1).run();
        ShadowLooper.idleMainLooper();
        assertTrue(received.isEmpty());
    }
}
