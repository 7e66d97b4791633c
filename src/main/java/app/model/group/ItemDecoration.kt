/*
 * Gives every row of an ItemContext list the space its item asks for: marginStart/Top/End/Bottom
 * (the Java items' spacing fields) around the row.
 */
package app.model.group

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Short name used by DeviceActivity. */
typealias s = ItemDecoration

class ItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ItemContext ?: return
        val item = adapter.list.getOrNull(parent.getChildAdapterPosition(view)) ?: return
        outRect.set(item.marginStart, item.marginTop, item.marginEnd, item.marginBottom)
    }
}
