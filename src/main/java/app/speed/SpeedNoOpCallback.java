/*
 * Shared stateless confirm listener whose onConfirm does nothing, for dialogs where confirming
 * needs no action.
 */
package app.speed;

import app.popup.DialogConfirmListener;

public final class SpeedNoOpCallback implements DialogConfirmListener {
    public static final SpeedNoOpCallback INSTANCE = new SpeedNoOpCallback();

    @Override // app.popup.DialogConfirmListener
    public final void onConfirm() {
    }
}
