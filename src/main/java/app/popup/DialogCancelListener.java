/*
 * The app's name for a confirm popup's cancel listener (XPopup's OnCancelListener).
 */
package app.popup;

import com.lxj.xpopup.interfaces.OnCancelListener;

public interface DialogCancelListener extends OnCancelListener {
}
