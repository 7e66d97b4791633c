/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the settings one popup is shown with.
 * h, k, m, n, o and p are flags that the app sets but whose meaning its uses do not show; they
 * keep their short names and this stand-in does not act on them.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Whether the built-in buttons and list rows dismiss the popup after calling their listener. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
    public boolean h;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
}
