/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): the subclass's layout placed next
 * to popupInfo.atView, above it for PopupPosition.Top and below it otherwise, kept on screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    protected final FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
        }
    }

    /**
     * This stub centers on the anchor and goes below unless Top; XPopup aligns with the anchor's
     * left edge and, unpositioned, flips above when space below is short.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        int w = attachPopupContainer.getMeasuredWidth(), h = attachPopupContainer.getMeasuredHeight();
        int x = at[0] - self[0] + (anchor.getWidth() - w) / 2;
        x = Math.max(0, Math.min(x, getWidth() - w));
        int y = popupInfo.popupPosition == PopupPosition.Top ? at[1] - self[1] - h : at[1] - self[1] + anchor.getHeight();
        y = Math.max(0, Math.min(y, getHeight() - h));
        attachPopupContainer.layout(x, y, x + w, y + h);
    }

    @Override
    protected View getPopupContentView() {
        return attachPopupContainer;
    }
}
