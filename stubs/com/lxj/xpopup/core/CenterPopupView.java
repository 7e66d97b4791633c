/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): the subclass's layout in a box in
 * the middle of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {
    protected final FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = (int) (32 * context.getResources().getDisplayMetrics().density);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(centerPopupContainer, lp);
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, true);
        }
    }

    @Override
    protected View getPopupContentView() {
        return centerPopupContainer;
    }
}
