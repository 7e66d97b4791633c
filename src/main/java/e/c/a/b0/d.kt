/*
 * Adapter helpers under the short names their callers use: g1 tells whether an item is the last of
 * its group, L0 finds the first item a predicate accepts, C1 runs a block once the adapter's
 * pending list update has been handed to RecyclerView (at once when none waits).
 */
@file:JvmName("d")

package e.c.a.b0

import app.helper.common.ext.findItem
import app.model.group.AdapterItem
import app.model.group.ItemContext
import app.model.group.ItemGroupParams

fun g1(params: ItemGroupParams): Boolean =
    params.indexInGroup >= 0 && params.indexInGroup == params.groupItems.size - 1

fun ItemContext.L0(useFilterList: Boolean, predicate: (AdapterItem) -> Boolean): AdapterItem? =
    findItem(useFilterList, predicate)

fun ItemContext.C1(block: () -> Unit) {
    if (isPending) afterDispatch.add(block) else block()
}
