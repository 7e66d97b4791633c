/*
 * Frame layout that inflates a lock-line image and lets the user drag it downward, reporting
 * progress to an OnPullDownListener. A gesture must start inside the image, and once a move passes
 * touchSlop, state goes from 0 to 1 and the image follows the finger's vertical offset up to
 * maxPullDistance. On release the image springs back through an ObjectAnimator, handed to
 * PullReleaseListener after a drag or PullResetListener otherwise. The animating flag is set
 * before each spring, and every touch is swallowed while it is true.
 */
package com.misaren.wifi.locker.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misaren.wifimarket.R;

import app.main.ui.widget.anim.PullReleaseListener;
import app.main.ui.widget.anim.PullResetListener;

public class TouchPullDownView extends FrameLayout {

    /**
     * 0 means no drag has begun in this gesture, and 1 means a move passed touchSlop and the lock
     * line tracks the finger; DOWN and the end of a drag put it back to 0.
     */
    public int state = 0;
    public float downX;

    public float downY;
    public ImageView lockLineView;
    /**
     * Compared with raw pixel offsets and not scaled by density, so a move must exceed 10 px on
     * either axis to start a drag.
     */
    public int touchSlop = 10;
    /**
     * 当前手势下已经拉动的距离
     */
    public float pullDistance = 0.0F;

    /**
     * 手势可以拉动的最大距离
     */
    public float maxPullDistance = 0.0F;

    /**
     * 重复动画中
     */
    public boolean animating;

    /**
     * 本次操作是从按下按钮后开始
     */
    public boolean dragStarted;
    public OnPullDownListener pullDownListener;

    public TouchPullDownView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TouchPullDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TouchPullDownView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.touch_pull_down_view, this);
        lockLineView = rootView.findViewById(R.id.imgv_LockLine);
        // 240 dp converted to pixels with rounding; for example, density 3.0 gives 720.5, so the
        // progress ratio reaches 1.0 at about 720 px of pull.
        this.maxPullDistance = 240.0F * getContext().getResources().getDisplayMetrics().density + 0.5F;
    }

    /**
     * Hit test in this view's coordinates, using the image's position including its translation;
     * points on the edges count as inside.
     */
    public final boolean isTouchInsideLockLine(float x, float y) {
        return x >= lockLineView.getX() && x <= lockLineView.getX() + lockLineView.getWidth() &&
                y >= lockLineView.getY() && y <= lockLineView.getY() + lockLineView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a spring animation runs, every event is consumed and ignored, so a new gesture
        // cannot fight the animator over translationY.
        if (animating) {
            return true;
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                dragStarted = false;
                downX = x;
                downY = y;
                state = 0;
                if (isTouchInsideLockLine(downX, downY)) {
                    if (this.pullDownListener != null) {
                        this.pullDownListener.onPullDownPressed();
                    }
                    // Returning true only for presses on the lock line claims the gesture, so the
                    // later MOVE and UP events arrive here.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Until a drag has begun, moves count only if the press landed on the lock line.
                if (!dragStarted && !isTouchInsideLockLine(downX, downY)) {
                    break;
                }

                // Offsets are truncated to whole pixels before the slop test and before the
                // vertical one becomes pullDistance.
                int deltaX = (int) (x - downX);
                int deltaY = (int) (y - downY);

                boolean moved = false;
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    moved = true;
                }

                if (state == 0 && moved) {
                    state = 1;
                    dragStarted = true;
                }

                if (state == 1) {
                    // Only the vertical offset is used, yet a sideways move past slop still starts
                    // the drag. Upward moves give a negative distance and ratio. With a 720 px
                    // cap, a deltaY of 360 reports 0.5, and past the cap the image stops moving
                    // while the ratio keeps rising above 1.
                    pullDistance = deltaY;
                    if (pullDistance < maxPullDistance) {
                        lockLineView.setTranslationY(pullDistance);
                    }

                    if (pullDownListener != null) {
                        this.pullDownListener.onPullProgress(this.pullDistance / this.maxPullDistance);
                    }
                    return true;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (state == 1) {
                    // The bounce starts from the pull capped at maxPullDistance. For example, a
                    // 900 px pull with a 720 px cap springs from 720 through -360, 0, 180, 0 and
                    // -90 to 0.
                    float originTranslation = pullDistance;
                    if (pullDistance < maxPullDistance) {
                        originTranslation = pullDistance;
                    } else {
                        originTranslation = maxPullDistance;
                    }
                    animating = true;
                    // 播放回弹效果
                    ObjectAnimator animator = ObjectAnimator.ofFloat(lockLineView, View.TRANSLATION_Y,
                            originTranslation, -originTranslation / 2, 0f, originTranslation / 4, 0f, -originTranslation / 8, 0f);
                    animator.setRepeatCount(0);
                    animator.setDuration(500);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new PullReleaseListener(this, originTranslation));
                    animator.start();

                    // Gesture fields are cleared at once, because the animator already holds its
                    // own start value.
                    pullDistance = 0.0f;
                    downX = 0;
                    downY = 0;
                    state = 0;

                    return true;

                } else if (state == 0) {
                    // A release without a drag plays a fixed nudge: down 80 dp in pixels, then
                    // -80, 40 and -20 raw pixels, each followed by 0.
                    animating = true;
                    // 抬起后重置LockLine位置
                    ObjectAnimator animator = ObjectAnimator.ofFloat(lockLineView, View.TRANSLATION_Y, 0f,
                            this.getContext().getResources().getDisplayMetrics().density * 80.0F + 0.5F, -80f, 0f, 40f, 0f, -20f, 0f);
                    animator.setRepeatCount(0);
                    animator.setDuration(500);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new PullResetListener(this));
                    animator.start();
                }

                break;
            }
            default:
                break;

        }

        // Events not handled above go to FrameLayout's own handling.
        return super.onTouchEvent(event);
    }

    public void setOnTouchPullDownListener(OnPullDownListener listener) {
        this.pullDownListener = listener;
    }

    /**
     * This view itself calls only onPullDownPressed and onPullProgress; the trigger, release and
     * reset methods are left to other callers.
     */
    public interface OnPullDownListener {

        /**
         * Invoked when user push down the control button
         */
        void onPullDownPressed();

        /**
         * 下拉过程
         */
        void onPullProgress(float ratio);

        void onPullDownTrigger();

        void onPullDownRelease();

        void onPullDownReset();
    }
}
