/*
 * Rejects anything that is not a CleanItem; otherwise sets the "network connection unavailable"
 * label and accepts it.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.f

object UnavailableStateFilter : (f) -> Boolean {
    override fun invoke(item: f): Boolean {
        val cleanItem = item as? CleanItem ?: return false
        cleanItem.type = "网络连接不可用"
        return true
    }
}
