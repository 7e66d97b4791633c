/*
 * An animated on/off switch: a rounded track whose colour tells on from off, and a round thumb that
 * slides between its ends. setChecked moves the thumb, animated or at once, and hands each change
 * of state to the listener.
 */
package com.misaren.wifi.widget.switcher

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.misaren.wifimarket.R
import unnamed.SwitcherAnimatorListener

class SwitcherX @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var checked = false
        private set

    private var listener: ((Boolean) -> Unit)? = null

    /** Where the thumb stands: 0 at the off end, 1 at the on end. */
    private var thumbPosition = 0f

    private var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (animate) {
            animator = ValueAnimator.ofFloat(thumbPosition, target).apply {
                duration = 200
                addUpdateListener(SwitcherAnimatorListener(0, this@SwitcherX, null, null))
                start()
            }
        } else {
            applyAnimatedValue(this, target)
        }
        listener?.invoke(checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val radius = h / 2
        paint.color = if (checked) ContextCompat.getColor(context, R.color.colorPrimary) else Color.parseColor("#C8C8C8")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, radius, radius, paint)
        paint.color = Color.WHITE
        val inset = h / 8
        val cx = radius + (width - h) * thumbPosition
        canvas.drawCircle(cx, radius, radius - inset, paint)
    }

    companion object {
        /** One animation frame: puts the thumb at value (0 off .. 1 on) and redraws. */
        @JvmStatic
        fun applyAnimatedValue(switcher: SwitcherX, value: Float) {
            switcher.thumbPosition = value
            switcher.invalidate()
        }
    }
}
