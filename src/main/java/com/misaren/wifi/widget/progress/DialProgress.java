/*
 * A dial gauge for the speed test: a 270-degree track open at the bottom, a coloured arc over the
 * part that percent (0 to 1) covers, scale ticks, the hint (the current stage) above the centre
 * and the unit text (the current reading, or "--") in the centre. setValue moves the dial at once;
 * startAnimator moves percent from one fraction to another over a duration.
 */
package com.misaren.wifi.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DialProgress extends View {

    /** 起始角度 */
    private static final float START_ANGLE = 135f;
    /** 扫过的角度 */
    private static final float SWEEP_ANGLE = 270f;
    /** 刻度数量 */
    private static final int TICK_COUNT = 10;

    /** 当前值，0 到 maxValue */
    public float value;
    /** 最大值 */
    public float maxValue = 100f;
    /** 当前进度，value / maxValue */
    public float percent;
    /** 动画时长，毫秒 */
    public long animTime = 1000;
    /** 中间显示的读数或单位 */
    public String unitText = "--";
    /** 读数上方的提示 */
    public String hint = "";

    public int trackColor = 0xFFDDDDDD;
    public int arcColor = 0xFF1E88E5;
    public int textColor = 0xFF333333;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(12 * density);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }

    public void setUnit(String unit) {
        unitText = unit;
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    /**
     * Moves the dial to the value at once, stopping a running animation; the value is kept
     * between 0 and maxValue.
     */
    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        this.value = Math.max(0f, Math.min(value, maxValue));
        percent = this.value / maxValue;
        invalidate();
    }

    /**
     * Animates percent from start to end (fractions of the dial) over animTime milliseconds.
     */
    public void startAnimator(float start, float end, long animTime) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                value = percent * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setColor(trackColor);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float covered = Math.max(0f, Math.min(percent, 1f)) * SWEEP_ANGLE;
        if (covered > 0) {
            arcPaint.setColor(arcColor);
            canvas.drawArc(arcRect, START_ANGLE, covered, false, arcPaint);
        }

        // 刻度：从轨道内侧向圆心画短线
        float inner = radius - stroke * 1.5f;
        float outer = radius - stroke;
        for (int i = 0; i <= TICK_COUNT; i++) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / TICK_COUNT);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint);
        }

        textPaint.setTextSize(radius / 3.5f);
        canvas.drawText(unitText == null ? "" : unitText, cx, cy + textPaint.getTextSize() / 3, textPaint);
        textPaint.setTextSize(radius / 7f);
        canvas.drawText(hint == null ? "" : hint, cx, cy - radius / 3f, textPaint);
    }
}
