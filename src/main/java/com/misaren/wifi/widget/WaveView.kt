/*
 * Draws ripples that grow from the view's centre and fade out, driven by the host lifecycle. On
 * resume the spawner adds a timestamped Ripple every speed ms and re-posts itself while running is
 * true. onDraw derives each radius from elapsed time, drops ripples older than duration and
 * redraws every 10 ms while any remain. Pausing clears running and the list, so the spawner stops
 * at its next tick. onResume is the only shown starter, so the view must be added as an observer
 * to a Lifecycle.
 */
package com.misaren.wifi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.misaren.wifimarket.R

class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), LifecycleObserver {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ripples = mutableListOf<Ripple>()
    private var interpolator: Interpolator = LinearInterpolator()
    private var running = false
    private var lastSpawnTime = 0L
    /**
     * Ripple lifetime in ms and the denominator of its growth fraction.
     */
    private var duration = 2000L
    /**
     * Spawn interval in ms, also the spawner's re-post delay.
     */
    private var speed = 500
    private var color = 0x3F00B9D2
    private var maxRadiusRate = 0.85f
    private var maxRadius = 0f
    private var initialRadius = 0f
    /**
     * Set by setMaxRadius so onSizeChanged keeps the explicit radius.
     */
    private var maxRadiusSet = false

    init {
        val mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView)
        /*初始化风格参数*/
        for (i in 0 until mTypeArray.indexCount) {
            val index = mTypeArray.getIndex(i)
            when (index) {
                // wave color attribute
                2 -> {
                    color = mTypeArray.getColor(index, color)
                }
            }
        }
        mTypeArray.recycle()
        // Pushes the possibly overridden color into paint, which onDraw uses.
        setColor(color)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        running = false
        ripples.clear()
        invalidate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (!running) {
            running = true
            // Runs one tick at once; postDelayed keeps it going afterwards.
            spawner.run()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val iterator = ripples.iterator()
        while (iterator.hasNext()) {
            val ripple = iterator.next()
            val radius = ripple.radius
            if (System.currentTimeMillis() - ripple.startTime >= duration) {
                iterator.remove()
            } else {
                // Alpha falls as the ripple grows: with initial 0, max 100 and linear
                // interpolation, radius 25 gives 255 - 63.75, truncated to 191.
                paint.alpha = (255f - (255f * interpolator.getInterpolation((ripple.radius - initialRadius) / (maxRadius - initialRadius)))).toInt()
                canvas.drawCircle(width.toFloat() / 2f, height.toFloat() / 2f, radius, paint)
            }
        }
        if (ripples.size > 0) {
            postInvalidateDelayed(10)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!maxRadiusSet) {
            // E.g. a 400x300 view at rate 0.85 gives 300 * 0.85 / 2 = 127.5.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2.0f
        }
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInitialRadius(radius: Float) {
        this.initialRadius = radius
    }

    fun setInterpolator(interpolator: Interpolator?) {
        this.interpolator = interpolator ?: LinearInterpolator()
    }

    fun setMaxRadius(maxRadius: Float) {
        this.maxRadius = maxRadius
        this.maxRadiusSet = true
    }

    /**
     * Takes effect only at the next onSizeChanged, and only if no explicit max radius was set.
     */
    fun setMaxRadiusRate(maxRadiusRate: Float) {
        this.maxRadiusRate = maxRadiusRate
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setStyle(style: Paint.Style?) {
        paint.style = style
    }

    private inner class Ripple {
        val startTime = System.currentTimeMillis()
        val radius: Float
            get() {
                // Recomputed on every read, e.g. initial 10, max 110, duration 2000, 500 ms
                // elapsed: 100 * 0.25 + 10 = 35.
                val diffTime = System.currentTimeMillis() - startTime
                // grows from the initial radius towards the max radius
                return (maxRadius - initialRadius) *
                        interpolator.getInterpolation(diffTime * 1.0f / duration) +
                        initialRadius
            }
    }

    private val spawner = object : Runnable {
        override fun run() {
            if (running) {
                val currentTime = System.currentTimeMillis()
                // If a quick pause and resume leaves two posted chains alive, a tick arriving
                // early adds no ripple.
                if (currentTime - lastSpawnTime >= speed) {
                    ripples.add(Ripple())
                    invalidate()
                    lastSpawnTime = currentTime
                }
                postDelayed(this, speed.toLong())
            }
        }
    }
}
