/*
 * The lock screen and its service: the boot broadcast starts LockerService; its receiver opens
 * LockerActivity on power connected or on screen on while the keyguard shows, only with the
 * settings switch on; the lock screen shows time, date and charge, unlocks on a drag past two
 * thirds of the unlock length, resets on a shorter one, and closes when the user unlocks the
 * keyguard ("USER_PRESENT").
 */
package com.misaren.wifi.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import app.ui.anim.ScreenUtil;
import app.config.AppConfig;
import com.misaren.wifi.locker.activity.LockerActivity;
import com.misaren.wifi.locker.service.LockerService;
import com.misaren.wifimarket.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper after sending lets the receivers, whether declared by the app or
     * registered by LockerService, run before the next assertion.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent startedLockScreen() {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start. A start of any other activity also gives null here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !LockerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return intent;
    }

    private void startLockerService() {
        // Creating the service and delivering one start command (flags 0, start id 1) puts its
        // broadcast receiver in place before the broadcasts the tests send.
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
    }

    @Test
    public void bootBroadcastStartsLockerService() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // The boot receiver is expected to start the service rather than open an activity
        // directly.
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void powerAndKeyguardScreenOnOpenTheLockScreenOnlyWithTheSwitchOn() {
        startLockerService();
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE));

        AppConfig.instance.setLockEnabled(true);
        // With the switch on, power connected opens the lock screen whatever the keyguard state.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNotNull(startedLockScreen());
        // With restricted input mode off, the keyguard counts as not showing, so screen on must
        // not open the lock screen; with it on, screen on must.
        keyguard.setinRestrictedInputMode(false);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(startedLockScreen());
        keyguard.setinRestrictedInputMode(true);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNotNull(startedLockScreen());

        // With the switch off, neither broadcast may start any activity at all. The final check
        // uses the raw queue, not the LockerActivity filter.
        AppConfig.instance.setLockEnabled(false);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private LockerActivity openLockScreen() {
        startLockerService();
        AppConfig.instance.setLockEnabled(true);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // The activity is built from the very intent the service's receiver started. If no lock
        // screen was started, startedLockScreen gives null and the build gets no intent.
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, startedLockScreen()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drags from the unlock button's centre straight up by distance px; check runs before the release. */
    private void drag(LockerActivity activity, float distance, Runnable check) {
        View unlockView = activity.findViewById(R.id.tulv_UnlockView);
        View button = activity.findViewById(R.id.fram_UnLockContainer);
        // The touch starts at the unlock button's centre, taken from its position and size, and
        // moves straight up by distance, so only the vertical travel varies.
        float x = button.getX() + button.getWidth() / 2f;
        float y = button.getY() + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        unlockView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        unlockView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - distance, 0));
        // The check runs between the move and the release, while the drag is still in progress.
        check.run();
        unlockView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    @Test
    public void lockScreenShowsTimeDateAndChargeAndUnlocksPastTwoThirds() {
        // The sticky battery broadcast is sent before the screen opens, so the screen can read
        // level 42 of scale 100 at start and show 42%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        LockerActivity activity = openLockScreen();
        assertTrue(((TextView) activity.findViewById(R.id.txtv_LockTime)).getText().toString().matches("\\d{2}:\\d{2}"));
        assertEquals(new SimpleDateFormat("M月d日 EEEE", Locale.getDefault()).format(new Date()),
                ((TextView) activity.findViewById(R.id.txtv_LockDate)).getText().toString());
        assertEquals("电量 42%", ((TextView) activity.findViewById(R.id.txtv_ChargePercent)).getText().toString());

        // The unlock length is two thirds of MAX_X, and unlocking needs a drag past two thirds of
        // that length. For example, if MAX_X were 720 px, the length is 480 and the threshold 320.
        // A drag of 240 (0.5) resets, and a drag of 384 (0.8) unlocks.
        float unlockLength = ScreenUtil.INSTANCE.getMAX_X() * 2f / 3;
        View content = activity.findViewById(R.id.relel_ContentContainer);
        // During the short drag the content fades below alpha 1. After the release it must be back
        // at alpha 1 and scale 1, with the activity still open.
        drag(activity, unlockLength * 0.5f, () -> assertTrue(content.getAlpha() < 1f));
        assertFalse(activity.isFinishing());
        assertEquals(1f, content.getAlpha(), 0f);
        assertEquals(1f, content.getScaleX(), 0f);

        drag(activity, unlockLength * 0.8f, () -> { });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userPresentClosesTheLockScreen() {
        LockerActivity activity = openLockScreen();
        // The keyguard unlock broadcast alone closes the lock screen, with no drag.
        broadcast(Intent.ACTION_USER_PRESENT);
        assertTrue(activity.isFinishing());
    }
}
