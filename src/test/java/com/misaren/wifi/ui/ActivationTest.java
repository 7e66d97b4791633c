/*
 * The activation report MainActivity sends on resume: act=1 once (the device-id SDK answers "not
 * supported", so the oaid is empty), nothing more on the same day, and act=3 on a resume a
 * calendar day after the activation.
 */
package com.misaren.wifi.ui;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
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

    @Test
    public void firstResumeActivatesAndAResumeADayLaterReportsTheSecondTime() throws Exception {
        ActivityController<MainActivity> controller = StartTest.launch();
        waitFor("the activation", () -> AppConfig.INSTANCE.getActivateTime() > 0);
        assertEquals(1, server.activations().size());
        Map<String, String> first = server.activations().get(0);
        assertEquals("1", first.get("act"));
        assertEquals("", first.get("oaid"));
        assertEquals("11", first.get("appid"));
        assertEquals("2", first.get("typeid"));

        // a resume on the same day sends nothing more
        controller.pause().resume();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, server.activations().size());
        assertTrue(AppConfig.INSTANCE.getSecondTime() < 0);

        // activated yesterday: the next resume reports act=3
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        AppConfig.INSTANCE.setActivateTime(yesterday.getTimeInMillis());
        controller.pause().resume();
        waitFor("the second report", () -> AppConfig.INSTANCE.getSecondTime() > 0);
        assertEquals(2, server.activations().size());
        assertEquals("3", server.activations().get(1).get("act"));
    }
}
