/*
 * The RelativeLayout the list rows use as their clickable root, with the Bam press animation.
 */
package com.misaren.comm.widget.clickanimview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class BamRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val press = PressAnimation(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        press.onTouch(event)
        return super.onTouchEvent(event)
    }
}
