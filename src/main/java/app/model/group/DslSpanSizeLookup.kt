/*
 * Span sizes of an ItemContext in a grid: the status item takes the whole row, every other item
 * one column.
 */
package app.model.group

import androidx.recyclerview.widget.GridLayoutManager

class DslSpanSizeLookup(private val adapter: ItemContext, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.list.getOrNull(position) is j_2) spanCount else 1
}
