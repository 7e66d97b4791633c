/*
 * Adapter helpers the safety-check screen calls: add an item, find the first item a predicate
 * accepts, and update the first item a predicate accepts (the predicate may change it) and
 * redraw it. findItem is the one search the other helper packages call.
 */
package app.helper.common.ext

import app.model.group.AdapterItem
import app.model.group.ItemContext

fun ItemContext.addLastItem(item: AdapterItem) = add(item)

/** Searches the shown list, or with useFilterList false the data list. */
fun ItemContext.findItem(useFilterList: Boolean = true, predicate: (AdapterItem) -> Boolean): AdapterItem? =
    (if (useFilterList) list else items).toList().firstOrNull(predicate)

fun ItemContext.updateItem(predicate: (AdapterItem) -> Boolean): AdapterItem? =
    items.toList().firstOrNull(predicate)?.also { notifyItem(it) }
