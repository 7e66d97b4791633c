/*
 * Adapter helpers the speed screen calls: add an item, and redraw every item a predicate accepts.
 */
package modules.ext.recycler.adapter

import adapter.ext.updateItems as updateAccepted
import app.model.group.AdapterItem
import app.model.group.ItemContext

fun ItemContext.addItem(item: AdapterItem) = add(item)

fun ItemContext.updateItems(predicate: (AdapterItem) -> Boolean) = updateAccepted(predicate)
