/*
 * Provides a slide-to-unlock control. A finger pressed inside the inflated container and moved
 * past a 10 px slop starts a drag, and the drag's straight-line distance from the press point
 * grows a white circle drawn around the container's centre. Progress goes to an UnlockListener as
 * a fraction of two thirds of the screen width. Releasing beyond two thirds of that length calls
 * onUnlock, and any other release calls onSlideReset. The screen size is read once into the shared
 * ScreenMetrics in initView, and later instances reuse it.
 */
package com.misaren.wifi.locker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.AttrRes

import com.misaren.wifimarket.R

import app.base.common.display.ScreenMetrics

import kotlin.math.abs
import kotlin.math.sqrt

class TouchToUnLockView : FrameLayout {
    private var container: View? = null
    private var tipsView: TextView? = null
    /**
     * 0 means no drag has begun in the current gesture. 1 means the finger has moved past the slop
     * and the distance is being tracked.
     */
    private var touchState = 0
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var baseRadius = 0
    /**
     * Straight-line distance in pixels from the press point to the latest move; it is reset to
     * zero when a drag is released.
     */
    private var distance = 0f
    /**
     * Full-scale drag length, two thirds of the screen width; on a 1080 px wide screen it is 720
     * px.
     */
    private var threshold = 0f
    private var callback: UnlockListener? = null
    /**
     * Pixels along either axis that a move must exceed before a press counts as a drag.
     */
    private val touchSlop = 10
    private val paint = Paint()  //画线条

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    /**
     * The circle starts at baseRadius and grows one pixel for every pixel dragged.
     */
    private val circleRadius: Float
        get() = baseRadius + distance

    private fun initView() {
        setWillNotDraw(false) //让ViewGroup执行onDraw方法
        val v =
            LayoutInflater.from(context).inflate(R.layout.touch_to_unlock_view, this)
        container = v.findViewById<View>(R.id.fram_UnLockContainer)
        // 屏幕尺寸尚未获取时读取一次
        if (ScreenMetrics.MAX_X <= 0 || ScreenMetrics.MAX_Y <= 0) {
            val metrics: DisplayMetrics
            // From API 17 the full real display size is read; older versions fall back to the
            // resource display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                metrics = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(metrics)
            } else {
                metrics = context.resources.displayMetrics
            }
            ScreenMetrics.MAX_X = metrics.widthPixels
            ScreenMetrics.MAX_Y = metrics.heightPixels
        }
        // For a 1080 px width this gives 1080 * 2 / 3 = 720 px.
        threshold = ScreenMetrics.MAX_X.toFloat() * 2 / 3
        tipsView = v.findViewById<View>(R.id.txtv_UnlockTips) as TextView
        // This is 22 dp rounded to pixels plus one; at density 3 it is (66 + 0.5).toInt() + 1 = 67
        // px.
        baseRadius = (22f * context.resources.displayMetrics.density + 0.5f).toInt() + 1

        //画笔初始化
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(3f)
        paint.color = Color.WHITE
    }

    /**
     * The bounds use the container's x and y within this view, so they compare directly with
     * MotionEvent.getX/getY, which are in this view's coordinates too.
     */
    private fun isInsideUnlockArea(motionX: Float, motionY: Float): Boolean {
        return motionX >= container!!.x && motionX <= container!!.x + container!!.width && motionY >= container!!.y && motionY <= container!!.y + container!!.height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle is centred on the container, and its radius includes the current drag
        // distance.
        val circleRadius = circleRadius
        canvas.drawCircle(
            container!!.x + container!!.width / 2,
            container!!.y + container!!.height / 2,
            circleRadius,
            paint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action: Int = event.getAction()
        val eventX: Float = event.getX()
        val eventY = event.getY()
        // Masking removes the pointer-index bits, so secondary-pointer actions reach the else
        // branch.
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downX = eventX
                downY = eventY
                touchState = 0
                //手指在按钮内部按下
                if (isInsideUnlockArea(eventX, eventY)) {
                    if (callback != null) {
                        callback!!.onTouchDown()
                    }

                    //显示文字
                    tipsView!!.visibility = View.VISIBLE
                    tipsView!!.setText(R.string.slide_up_to_unlock)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                //在按钮内部按下   或者已经开始拖动
                if (dragging || isInsideUnlockArea(downX, downY)) {
                    val pastX = (eventX - downX).toInt()
                    val pastY = (eventY - downY).toInt()
                    // The deltas are truncated to ints before the slop test, so a 10.9 px move
                    // still counts as within the slop.
                    val moved: Boolean = abs(pastX) > touchSlop || abs(pastY) > touchSlop
                    //满足移动距离,并且没有划出过
                    if (touchState == 0 && moved) {
                        touchState = 1
                        dragging = true
                    }
                    if (touchState == 1) {
                        // The distance is Euclidean; moving 300 px up and 400 px across gives 500
                        // px.
                        distance = sqrt(
                            (eventY - downY).toDouble() * (eventY - downY) + ((eventX - downX) * (eventX - downX)).toDouble()
                        )
                            .toFloat()
                        invalidate()
                        if (callback != null) {
                            // The value is clamped to 1. With a 720 px threshold, a 900 px drag
                            // reports 1 and a 360 px drag reports 0.5.
                            val slidePercent = if (distance / threshold > 1) 1f else (distance /
                                    threshold)
                            callback!!.onSlide(slidePercent)
                        }

                        //改变提示文字
                        if (distance > threshold * 2 / 3) {
                            tipsView!!.setText(R.string.release_to_unlock)
                        } else {
                            tipsView!!.setText(R.string.slide_up_to_unlock)
                        }
                        return true
                    }
                } else {
                    return super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The tip is hidden on every release or cancel, whatever the state.
                tipsView!!.visibility = View.GONE
                if (touchState == 1) {
                    if (callback != null) {
                        // This uses the same cut-off as the tip text, so the text shown just
                        // before release matches the outcome.
                        if (distance > threshold * 2 / 3) {
                            callback!!.onUnlock()
                        } else {
                            callback!!.onSlideReset()
                        }
                    }
                    // State and distance are cleared so the next gesture starts with a circle of
                    // baseRadius.
                    touchState = 0
                    downX = 0f
                    downY = 0f
                    distance = 0f
                    invalidate()
                    return true
                } else if (touchState == 0) {
                    if (callback != null) {
                        callback!!.onSlideReset()
                    }
                    return true
                }
            }
            else -> return super.onTouchEvent(event)
        }
        // This is reached by moves still within the slop and by presses outside the container.
        return super.onTouchEvent(event)
    }

    fun setOnTouchToUnlockListener(callback: UnlockListener?) {
        this.callback = callback
    }

    /**
     * Callbacks arrive in gesture order: onTouchDown on a press inside the container, onSlide with
     * a 0 to 1 fraction on each drag move, then onUnlock or onSlideReset on release.
     */
    interface UnlockListener {
        fun onTouchDown()
        fun onSlide(percent: Float)
        fun onUnlock()
        fun onSlideReset()
    }
}
