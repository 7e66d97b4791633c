/*
 * Hides its WindowToast on every message, whatever the message's code; it is bound to the looper
 * of the thread that constructs it.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"HandlerLeak"})
public final class MessageHandler extends Handler {

    public final WindowToast listener;

    public MessageHandler(WindowToast WindowToast) {
        this.listener = WindowToast;
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        listener.hide();
    }
}
