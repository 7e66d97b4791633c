/*
 * A two-sided card: its first child is the front side and its second the back side. flip() turns
 * the card over with a rotation about the vertical axis: the shown side turns away to 90 degrees,
 * the other side takes its place and turns in from -90 degrees. The state changes at once, so
 * getCurrentFlipState() tells the side the card is turning to.
 */
package com.misaren.wifi.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class EasyFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class FlipState { FRONT_SIDE, BACK_SIDE }

    /** Time of the whole flip in milliseconds, half for each side. */
    var flipDuration = 400L

    private var flipState = FlipState.FRONT_SIDE

    fun getCurrentFlipState(): FlipState = flipState

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide(flipState)
        cameraDistance = 8000 * resources.displayMetrics.density
    }

    fun flip() {
        flipState = if (flipState == FlipState.FRONT_SIDE) FlipState.BACK_SIDE else FlipState.FRONT_SIDE
        val half = flipDuration / 2
        animate().cancel()
        animate().rotationY(90f).setDuration(half).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animate().setListener(null)
                showSide(flipState)
                rotationY = -90f
                animate().rotationY(0f).setDuration(half).start()
            }
        }).start()
    }

    private fun sideView(state: FlipState): View? =
        getChildAt(if (state == FlipState.FRONT_SIDE) 0 else 1)

    private fun showSide(state: FlipState) {
        sideView(FlipState.FRONT_SIDE)?.visibility = if (state == FlipState.FRONT_SIDE) View.VISIBLE else View.GONE
        sideView(FlipState.BACK_SIDE)?.visibility = if (state == FlipState.BACK_SIDE) View.VISIBLE else View.GONE
    }
}
