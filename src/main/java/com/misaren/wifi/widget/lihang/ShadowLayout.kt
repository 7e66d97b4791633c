/*
 * The card frame the list items draw in: a FrameLayout on a filled rounded rectangle whose colour
 * and four corner radii (in pixels) the items set as they bind. No shadow is drawn.
 */
package com.misaren.wifi.widget.lihang

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Top-left, top-right, bottom-right, bottom-left, as GradientDrawable takes them. */
    private val radii = FloatArray(4)
    private val shape = GradientDrawable().apply { setColor(Color.WHITE) }

    init {
        applyCorners()
        background = shape
    }

    fun setCornerRadius(radius: Int) {
        radii.fill(radius.toFloat())
        applyCorners()
    }

    fun setmCornerRadius_leftTop(radius: Float) = setCorner(0, radius)

    fun setmCornerRadius_rightTop(radius: Float) = setCorner(1, radius)

    fun setmCornerRadius_rightBottom(radius: Float) = setCorner(2, radius)

    fun setmCornerRadius_leftBottom(radius: Float) = setCorner(3, radius)

    fun setLayoutBackground(color: Int) {
        shape.setColor(color)
    }

    private fun setCorner(corner: Int, radius: Float) {
        radii[corner] = radius
        applyCorners()
    }

    private fun applyCorners() {
        shape.cornerRadii = FloatArray(8) { radii[it / 2] }
    }
}
