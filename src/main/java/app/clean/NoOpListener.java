/*
 * A shared singleton of OnConfirmListener whose onConfirm() does nothing.
 */
package app.clean;

public final class NoOpListener implements com.lxj.xpopup.interfaces.OnConfirmListener {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void onConfirm() {
    }
}
