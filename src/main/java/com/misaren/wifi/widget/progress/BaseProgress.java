/*
 * Holds the progress value and maximum shared by the progress views that extend it, which read
 * these fields when they draw. setProgress clamps its input to the range 0 to progressMax and
 * drops the fraction. It then tells the listener the stored value and asks for a redraw.
 */
package com.misaren.wifi.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.base.ui.widget.listener.OnProgressChangeListener;

public class BaseProgress extends View {

    /** 进度条当前值 */
    public int progress;
    /** 进度条最大值 */
    public int progressMax;
    /** 进度变化监听器 */
    public OnProgressChangeListener progressListener;

    public BaseProgress(Context context) {
        super(context);
    }

    public BaseProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取当前值
     * @return 进度条当前值
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 获取最大值
     * @return 进度条最大值
     */
    public int getProgressMax() {
        return progressMax;
    }

    /**
     * 更新进度 {@link #invalidate()}
     * @param progress 进度条当前值
     */
    public void setProgress(float progress) {
        if(progress < 0){
            progress = 0;
        }
        // progressMax is 0 unless a subclass or caller sets it, so every value clamps to 0 until
        // then. With a maximum of 100, 150.7 becomes 100 and 42.9 is stored as 42, because the
        // cast below truncates.
        progress = progress > progressMax ? progressMax : progress;
        this.progress = (int) progress;
        if(progressListener != null){
            // The listener gets the clamped, truncated value before the redraw is requested.
            progressListener.onProgressChange(this, this.progress);
        }
        invalidate();
    }

    /**
     * 设置进度监听器
     * @param progressListener 进度变化监听器
     */
    public void setProgressListener(OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }
}
