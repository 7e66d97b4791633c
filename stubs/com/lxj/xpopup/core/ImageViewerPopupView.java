/*
 * Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup.core). The app only tests popups
 * against this type, so it is the type alone.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
