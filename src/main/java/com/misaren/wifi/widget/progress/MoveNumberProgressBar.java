/*
 * Draws a horizontal progress line with an "N%" label that rides on its end, followed by a
 * background line for the rest of the width. Every constructor calls initAttributes, which fixes
 * the colors, stroke width, text size and label padding, either from defaults or from layout
 * attributes. onMeasure stores the measured size and posts a redraw. onDraw measures the label on
 * every pass and divides the width left over after the label in proportion to
 * progress/progressMax.
 */
package com.misaren.wifi.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.misaren.wifimarket.R;

public class MoveNumberProgressBar extends BaseProgress {

    /** 线宽度 */
    public float strokeWidth;
    /** 第一个进度的颜色 */
    public int progressColor;
    /** 第二个进度的颜色 */
    public int backgroundColor;
    /** 文字尺寸 */
    public float textSize;
    /** 数字文字宽度 */
    public float textWidth;
    /** 数字文字高度 */
    public float textHeight;
    /** 文字两边的空出的距离 */
    public float textPadding;
    /** 进度条宽 */
    public float viewWidth;
    /** 进度条高 */
    public float viewHeight;

    public MoveNumberProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MoveNumberProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MoveNumberProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     * @param context  上下文对象
     * @param attrs    布局设置的属性
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // A null attribute set takes defaults. On both paths textPadding is 10 plus the stroke
        // width, so the gap around the label grows with the line thickness.
        if(attrs == null){
            strokeWidth = 2.f;
            progressMax = 100;
            textSize = 14.f;
            progressColor = 0xff009e96;
            backgroundColor = 0xffDDDDDD;
            textPadding = 10.f + strokeWidth;
        }else{
            // The numbers passed to the getters below are indexes into the MoveNumberProgressBar
            // styleable array.
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.MoveNumberProgressBar);
            progress = attr.getInteger(3, 0);
            progressMax = attr.getInteger(4, 100);
            strokeWidth = attr.getDimension(2, 2.f);
            textSize = attr.getDimension(5, 14.f);
            progressColor = attr.getColor(0, 0xff009e96);
            backgroundColor = attr.getColor(1, 0xffDDDDDD);
            textPadding = 10.f + strokeWidth;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
        paint.setColor(progressColor);//画笔颜色
        paint.setStrokeWidth(strokeWidth);//设置画笔宽度
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 计算文字宽度
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        String text = progress + "%";
        paint.getTextBounds(text, 0, text.length(), rect);
        textWidth = rect.width();
        // The label's slot is its glyph width plus textPadding, and all positions below reserve
        // this whole slot.
        textWidth += textPadding;
        textHeight = rect.height();
        // Example: with progress 40 of 100, viewWidth 300 and a slot of 40, the filled line ends
        // at (300 - 40) * 0.4 = 104.
        float pro = (float) progress / progressMax;
        if(pro > 0){
            float startX = strokeWidth / 2;
            float startY = viewHeight / 2;
            float stopX = (viewWidth - textWidth) * pro;
            // This skips the line when it would end before half a stroke width, which happens near
            // zero progress.
            if(!(startX > stopX)){
                canvas.drawLine(startX, startY, stopX, startY, paint);
            }
        }
        // 绘制文字
        float textX = (viewWidth - textWidth) * pro + (textPadding / 2);
        // Using a baseline of (height + text height) / 2 centers the glyphs vertically in the
        // view.
        float textY = (viewHeight + textHeight) / 2;
        canvas.drawText(text, textX, textY, paint);
        // At full progress the label reaches the right end, so no background line is drawn.
        if(pro < 1){
            pro = (float) progress / progressMax;
            // 绘制背景
            paint.setColor(backgroundColor);
            // The background line starts after the label slot: in the example it runs from 104 +
            // 40 = 144 to the right edge less half a stroke.
            float startX = (viewWidth - textWidth) * pro + textWidth;
            float startY = viewHeight / 2;
            float stopX = viewWidth - strokeWidth / 2;
            if(!(startX > stopX)){
                canvas.drawLine(startX, startY, stopX, startY, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // A redraw is posted so the bar is painted again with the size it was just given.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
