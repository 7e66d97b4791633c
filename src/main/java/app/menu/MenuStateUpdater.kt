/*
 * Acts as a predicate over adapter items that finds the menu entry with a given name resource and
 * updates its badge and edit flags in place.
 */
package app.menu

import app.model.group.AdapterItem
import com.misaren.wifi.bean.MenuBean

class MenuStateUpdater(
    private val name: Int,
    private val isShow: Boolean,
    private val canEdit: Boolean
) : (AdapterItem) -> Boolean {
    override fun invoke(item: AdapterItem): Boolean {
        if (item is MenuItem) {
            val bean = item.data
            if (bean is MenuBean<*, *>) {
                // Matches only Int names, so beans named by a literal string never match.
                if (bean.name == name) {
                    bean.showTips = isShow
                    bean.canEdit = canEdit
                    return true
                }
            }
        }
        return false
    }
}
