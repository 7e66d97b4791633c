/*
 * Shared stateless confirm listener with an empty onConfirm, for dialogs where confirming triggers
 * no further work.
 */
package app.speed;

import app.popup.DialogConfirmListener;

public final class SpeedNoOpDismissListener implements DialogConfirmListener {
    public static final SpeedNoOpDismissListener INSTANCE = new SpeedNoOpDismissListener();

    @Override // app.popup.DialogConfirmListener
    public final void onConfirm() {
    }
}
