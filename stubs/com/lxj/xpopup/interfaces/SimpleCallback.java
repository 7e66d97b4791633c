/*
 * Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces): the hooks a popup calls on
 * its owner. f is a lifecycle hook whose name the app's uses do not show; it keeps its short name
 * and this stand-in calls it when the popup is dismissed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Once, after the popup's content is in place and before it is first shown. */
    public void onCreated(BasePopupView popupView) {
    }

    /** On back while the popup shows; true keeps the popup (the press is used up). */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    public void f(BasePopupView popupView) {
    }
}
