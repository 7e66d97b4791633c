/*
 * Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup.interfaces): a confirm popup's confirm button.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
