/*
 * The press feedback the Bam views share: on touch ViewAnimUtil shrinks the view (touched in the
 * middle) or tilts it toward the touched edge, and on release it undoes that.
 */
package com.misaren.comm.widget.clickanimview

import android.view.MotionEvent
import android.view.View
import app.ui.animation.ViewAnimUtil

internal class PressAnimation(private val view: View) {
    private var region = 0

    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> region = ViewAnimUtil.animateTouch(view, true, event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> ViewAnimUtil.animateRestore(view, region)
        }
    }
}
