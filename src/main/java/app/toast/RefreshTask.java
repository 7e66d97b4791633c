/*
 * On each timer run, posts message 1 to WindowToast.handler if it is set, and does nothing while
 * it is null.
 */
package app.toast;

import android.os.Handler;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTask extends TimerTask {

    @Override
    public void run() {
        Handler handler = WindowToast.handler;
        if (handler != null) {
            Intrinsics.checkNotNull(handler);
            handler.sendEmptyMessage(1);
        }
    }
}
