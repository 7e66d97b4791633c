/*
 * Puts an item into a group's inner adapter.
 */
package app.adapter

import app.model.group.AdapterItem
import app.model.group.ItemContext

fun bindAdapter(adapter: ItemContext, item: AdapterItem) = adapter.add(item)
