/*
 * The app's name for a confirm popup's confirm listener (XPopup's OnConfirmListener).
 */
package app.popup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public interface DialogConfirmListener extends OnConfirmListener {
}
