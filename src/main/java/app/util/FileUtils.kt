/*
 * List helpers the items and screens call: whether a position is the first row, whether an item's
 * key (its parent path) names no parent, adding an item to an adapter, and the selector option for
 * selecting or clearing.
 */
package app.util

import app.model.group.AdapterItem
import app.model.group.ItemContext
import app.model.group.SelectorParams

object FileUtils {
    fun isFirstRow(position: Int): Boolean = position == 0

    fun isRootItem(key: String): Boolean = key.isEmpty()

    fun addItem(adapter: ItemContext, item: AdapterItem) = adapter.add(item)

    fun createSelectionState(select: Boolean): Int = SelectorParams.option(select)
}
