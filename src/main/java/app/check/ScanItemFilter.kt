/*
 * Predicate that selects scan task rows: true for any ScanResultItem, false otherwise.
 */
package app.check

import app.menu.ScanResultItem
import app.model.group.AdapterItem

object ScanItemFilter : (AdapterItem) -> Boolean {
    /**
     * 获取检测任务Item
     */
    override fun invoke(item: AdapterItem): Boolean =
        item is ScanResultItem
}
