/*
 * Touch listener for a TextView whose text holds ClickableSpans (the consent popup's user
 * agreement and privacy policy links): a tap that lifts on a span runs that span's onClick; touches
 * elsewhere are left to the view.
 */
package app.core.main.widget

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val widget = v as? TextView ?: return false
        val text = widget.text as? Spanned ?: return false
        val layout = widget.layout ?: return false
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_UP) return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return false
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (event.action == MotionEvent.ACTION_UP) link.onClick(widget)
        return true
    }
}
