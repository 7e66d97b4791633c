/*
 * Adapter helpers the speed centre screen calls: add an item as a group head, whose children follow
 * it while it is expanded, and find a ScanHeadItem.
 */
package app.ext.adapter.helper

import app.helper.common.ext.findItem
import app.menu.ScanHeadItem
import app.model.group.AdapterItem
import app.model.group.ItemContext

fun ItemContext.addChild(item: AdapterItem) {
    item.isGroupHead = true
    add(item)
}

fun ItemContext.findScanHeadItem(predicate: (AdapterItem) -> Boolean): ScanHeadItem? =
    findItem(predicate = predicate) as? ScanHeadItem
