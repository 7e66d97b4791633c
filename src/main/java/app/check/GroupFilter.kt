/*
 * Predicate that is true only for a group-head ScanHeadItem whose first tag equals the given group
 * name.
 */
package app.check

import app.menu.ScanHeadItem
import app.model.group.AdapterItem

class GroupFilter(private val group: String) : (AdapterItem) -> Boolean {

    /**
     * 获取同一组item
     */
    override fun invoke(item: AdapterItem): Boolean =
        item is ScanHeadItem &&
                item.isGroupHead &&
                item.tags.isNotEmpty() &&
                item.tags.first() == group
}
