/*
 * Accepts only CleanItem values and relabels their type as using mobile network; everything else
 * returns false.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.f

object MobileStateFilter : (f) -> Boolean {
    override fun invoke(item: f): Boolean {
        val cleanItem = item as? CleanItem ?: return false
        cleanItem.type = "正在使用移动网络"
        return true
    }
}
