/*
 * Stand-in for XPopup's CenterListPopupView (com.lxj.xpopup.impl): a centered list of the strings
 * in data under an optional title, with optional icons and the checkedPosition row marked. A tap
 * on a row calls selectListener with its position and text, then dismisses the popup when
 * popupInfo.autoDismiss is set. Every caller passes 0 for both layout ids (the built-in list),
 * which this stand-in draws in code.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public OnSelectListener selectListener;
    public int checkedPosition = -1;

    public CenterListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(0, pad / 2, 0, pad / 2);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setPadding(pad, pad, pad, pad);
            list.addView(tvTitle);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(i == checkedPosition ? 0xFF1E88E5 : 0xFF333333);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                if (popupInfo.autoDismiss) dismiss();
            });
            list.addView(row);
        }
        centerPopupContainer.addView(list);
    }
}
