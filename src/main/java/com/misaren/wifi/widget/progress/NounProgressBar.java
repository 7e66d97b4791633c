/*
 * Draws a step-style progress bar: nounCount discs spread evenly across the width and joined by a
 * thick line. Discs and line up to the current progress use progressColor and the rest use
 * backgroundColor. onMeasure derives usableWidth, the disc height offset and progressWidth, then
 * posts a redraw. onDraw works out how many discs have been reached and how far the filled line
 * extends. It paints the background layer first and the foreground over it, using createPaint and
 * drawDots for both layers.
 */
package com.misaren.wifi.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.misaren.wifimarket.R;

public class NounProgressBar extends BaseProgress {

    /** 进度条宽度 */
    public int viewWidth;
    /** 进度条高度 */
    public int viewHeight;
    /** 当前进度对应的宽度 */
    public int progressWidth;
    /** 进度圆圈数量 */
    public int nounCount;
    /** 第一个进度的颜色 */
    public int progressColor;
    /** 第二个进度的颜色 */
    public int backgroundColor;
    /** 单个点的大小 */
    public float dotSize;
    /** 画笔宽度，也是连接线的起点 */
    public float dotOffset;
    /** 可用进度的宽度 */
    public float usableWidth;
    /** 绘制圈的Y方向偏移量 */
    public float offsetY;

    public NounProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public NounProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NounProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     * @param context  上下文对象
     * @param attrs    布局设置的属性
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if(attrs == null){
            nounCount = 5;
            dotSize = 50.f;
            dotOffset = 25.f;
            progressMax = 100;
            progressColor = 0xff009e96;
            backgroundColor = 0xffDDDDDD;
        }else{
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.NounProgressBar);
            progress = attr.getInteger(5, 0);
            progressMax = attr.getInteger(6, 100);
            nounCount = attr.getInteger(3, 5);
            // dotSize is read as a plain integer in pixels, while dotOffset is read as a
            // dimension.
            dotSize = attr.getInteger(4, 50);
            dotOffset = attr.getDimension(2, 25.f);
            progressColor = attr.getColor(0, 0xff009e96);
            backgroundColor = attr.getColor(1, 0xffDDDDDD);
            // 控制点数量最小需要设置2个点，只有一个点不再进行绘制
            if(nounCount < 2){
                nounCount = 2;
            }
            // A disc is never narrower than the connecting line's stroke.
            if(dotSize < dotOffset){
                dotSize = dotOffset;
            }
        }
    }

    /**
     * 创建进度圈画笔对象
     * @param color 画笔颜色
     * @param style 绘制风格
     * @param width 画笔宽度
     * @return 配置好的画笔对象
     */
    public final Paint createPaint(int color, Paint.Style style, int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 设置画笔宽度为Offset
        paint.setStrokeWidth(dotOffset);
        return paint;
    }

    /**
     * 绘制点
     * @param canvas  Canvas对象
     * @param paint   画笔对象
     * @param start   开始绘制的点的位置
     * @param end     结束绘制的点的位置
     */
    public final void drawDots(Canvas canvas, Paint paint, int start, int end) {
        for (int i = start; i < end; i++) {
            // Discs are spaced (viewWidth - dotSize) / (nounCount - 1) apart. With width 500,
            // dotSize 50 and 5 discs, the left edges fall at 0, 112, 225, 337 and 450, so the last
            // disc ends at the right edge.
            int left = (int) ((viewWidth - dotSize) / (nounCount - 1) * i);
            RectF dot = new RectF(left, offsetY, left + dotSize, offsetY + dotSize);
            // A full 360-degree sweep with the FILL style draws a solid disc.
            canvas.drawArc(dot, 0, 360, false, paint);
        }
    }

    /**
     * 获取进度圈数量
     * @return 进度圈数量
     */
    public int getNounCount() {
        return nounCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is recomputed here because progress may have changed since onMeasure.
        progressWidth = (int) (((float) progress / progressMax) * usableWidth);
        // This counts the reached discs. Progress 50 of 100 with 5 discs gives (int)(0.5 * 4) + 1
        // = 3, so discs 0 to 2 are foreground. At zero progress the first disc is still
        // foreground.
        int progressStart = (int) ((float) progress / progressMax * (nounCount - 1)) + 1;
        // 绘制背景图
        Paint backgroundPaint = createPaint(backgroundColor, Paint.Style.FILL, 0);
        // The background line runs from the end of the filled part to the centre of the last disc,
        // since usableWidth + dotSize / 2 equals viewWidth - dotSize / 2.
        canvas.drawLine(progressWidth + dotOffset,
                viewHeight / 2,
                usableWidth + (dotSize / 2),
                viewHeight / 2,
                backgroundPaint);
        drawDots(canvas, backgroundPaint, progressStart, nounCount);
        // 绘制前景图
        Paint progressPaint = createPaint(progressColor, Paint.Style.FILL, 0);
        float lineEndX = dotOffset + progressWidth;
        // This limits the filled line so that its round cap, half a stroke wide, ends at the
        // view's right edge.
        if(lineEndX > viewWidth-dotOffset/2){
            lineEndX = viewWidth-dotOffset/2;
        }
        canvas.drawLine(dotOffset,
                viewHeight / 2,
                lineEndX,
                viewHeight / 2,
                progressPaint);
        // The foreground is painted last so that it covers the background line and discs
        // underneath.
        drawDots(canvas, progressPaint, 0, progressStart);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The line travels over the width minus one disc, and offsetY centres the discs
        // vertically.
        usableWidth = viewWidth - dotSize;
        progressWidth = (int) (((float) progress / progressMax) * usableWidth);
        offsetY = (viewHeight - dotSize) / 2;
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * 设置步骤数量
     * @param nounCount 步骤数量
     */
    public void setNounCount(int nounCount) {
        // This setter does not enforce the two-disc minimum and does not request a redraw, so the
        // new count appears on the next draw.
        this.nounCount = nounCount;
    }
}
