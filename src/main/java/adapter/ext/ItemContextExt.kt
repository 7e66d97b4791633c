/*
 * Adapter helpers the tools screen calls: add an item after running its init block, find the
 * first item a predicate accepts, and redraw every item a payload accepts (the payload may change
 * it). updateItems is the one such update the other helper packages call.
 */
package adapter.ext

import app.helper.common.ext.findItem
import app.model.group.AdapterItem
import app.model.group.ItemContext

fun <T : AdapterItem> ItemContext.addItem(item: T, init: T.() -> Unit = {}) {
    item.init()
    add(item)
}

fun ItemContext.queryHeader(predicate: (AdapterItem) -> Boolean): AdapterItem? = findItem(predicate = predicate)

fun ItemContext.updateItems(payload: (AdapterItem) -> Boolean) = notifyItems(items.toList().filter(payload))
