/*
 * A WebView that takes part in nested scrolling (so a bottom sheet or a collapsing parent moves
 * with the page) and follows the lifecycle it observes: it resumes and pauses with it and is
 * destroyed with it.
 */
package com.misaren.wifi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), NestedScrollingChild, LifecycleObserver {

    private val childHelper = NestedScrollingChildHelper(this)
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var lastY = 0
    /** How far the parent has moved this view during the current gesture. */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = ev.y.toInt()
        val handled: Boolean
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                var dy = lastY - y
                // The parent takes its share first; the page scrolls by what is left.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                lastY = y - scrollOffset[1]
                val oldScrollY = scrollY
                handled = super.onTouchEvent(event)
                val pageScrolled = scrollY - oldScrollY
                if (dispatchNestedScroll(0, pageScrolled, 0, dy - pageScrolled, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }
            else -> {
                stopNestedScroll()
                handled = super.onTouchEvent(event)
            }
        }
        event.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumePage() = onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pausePage() = onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyPage() = destroy()
}
