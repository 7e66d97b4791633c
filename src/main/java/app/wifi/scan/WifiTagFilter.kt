/*
 * Matches only the group item whose first tag is "wifi", then empties its adapter, sets adapter
 * state 0 and binds it to the held item. Returns true for that group and false for anything else.
 */
package app.wifi.scan

import app.adapter.bindAdapter
import app.menu.GroupItem
import app.model.group.AdapterItem

class WifiTagFilter(private val dslAdapterItem: AdapterItem) : Function1<AdapterItem, Boolean> {
    override fun invoke(p1: AdapterItem): Boolean {
        if (p1 is app.menu.GroupItem && p1.tags?.firstOrNull() == "wifi") {
            p1.adapter.clear()
            p1.adapter.updateState(0)
            bindAdapter(p1.adapter, dslAdapterItem)
            return true
        }
        return false
    }
}
