/*
 * Predicate that also marks every ScanResultItem as finished: it sets the tip text, state 4 and a
 * random level from 0 to 3.
 */
package app.check

import app.menu.ScanResultItem
import app.model.group.AdapterItem
import kotlin.random.Random

object CheckFinishedMapper : (AdapterItem) -> Boolean {

    /**
     * 检测完毕，更新列表任务Item
     */
    override fun invoke(item: AdapterItem): Boolean =
        if (item is ScanResultItem) {
            item.run {
                tipText = "体检完成"
                scanState = 4
                resultLevel = Random.nextInt(4)
            }
            true
        } else false
}
