/*
 * Adapter helpers the Wi-Fi screen calls: add an item, add one after running an action on it, and
 * run a change on every item, then redraw them all.
 */
package app.model.adapter

import app.model.group.AdapterItem
import app.model.group.ItemContext

fun ItemContext.addItem(item: AdapterItem) = add(item)

fun <T : AdapterItem> ItemContext.addItemWithAction(item: T, action: (T) -> Unit) {
    action(item)
    add(item)
}

fun ItemContext.updateItems(change: (AdapterItem) -> Unit) {
    val all = items.toList()
    all.forEach(change)
    notifyItems(all)
}
