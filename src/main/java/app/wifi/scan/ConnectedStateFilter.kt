/*
 * Accepts only CleanItem values and sets their type to the "already connected" text; any other
 * item is rejected unchanged.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.f

object ConnectedStateFilter : (f) -> Boolean {
    override fun invoke(item: f): Boolean {
        val cleanItem = item as? CleanItem ?: return false
        cleanItem.type = "已经连接上"
        return true
    }
}
