/*
 * Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core). The app only tests popups
 * against this type, so it is the type alone.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
