/*
 * Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout.widget): a message badge, white text
 * on a red rounded ground.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    public MsgView(Context context) {
        this(context, null);
    }

    /**
     * The look is fixed; FlycoTabLayout's MsgView takes it from its mv_ attributes.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable ground = new GradientDrawable();
        ground.setColor(0xFFF23030);
        ground.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        setBackground(ground);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }
}
