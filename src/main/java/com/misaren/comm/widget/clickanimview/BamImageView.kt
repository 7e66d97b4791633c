/*
 * The ImageView the popups use as an icon button, with the Bam press animation.
 */
package com.misaren.comm.widget.clickanimview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class BamImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val press = PressAnimation(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        press.onTouch(event)
        return super.onTouchEvent(event)
    }
}
