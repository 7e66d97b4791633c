/*
 * The ping stage: PingUtil runs the system's ping; the loopback address answers with an average
 * time, and a name the resolver rejects (a label over 63 characters, refused before any query is
 * sent) leaves the entity without a result.
 */
package app.main.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.misaren.wifi.bean.PingNetEntity;

import org.junit.Test;

public class PingUtilTest {

    @Test
    public void loopbackAnswersAndAnUnresolvableNameFails() {
        PingNetEntity local = PingUtil.ping(new PingNetEntity("127.0.0.1", 2, 5, new StringBuffer()));
        assertTrue(local.toString(), local.isResult());
        assertTrue(local.getPingTime(), local.getPingTime().matches("\\d+(\\.\\d+)?ms"));
        assertTrue(local.getResult().toString().contains("127.0.0.1"));

        String name = new String(new char[70]).replace('\0', 'a') + ".invalid";
        PingNetEntity unknown = PingUtil.ping(new PingNetEntity(name, 1, 2, new StringBuffer()));
        assertFalse(unknown.isResult());
        assertTrue(unknown.getPingTime().isEmpty());
    }
}
