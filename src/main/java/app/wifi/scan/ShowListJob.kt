/*
 * What the Wi-Fi tab shows in its nearby group ("wifi"): showList hands the networks to
 * WifiClickHandler, which lists them as rows (or, with none yet, scans or reuses WifiHelper's
 * list); addItem puts one item, a state card, in the group's place through WifiTagFilter.
 */
package app.wifi.scan

import adapter.ext.updateItems
import app.model.group.AdapterItem

internal fun WifiFragment.showList(result: List<*>?) {
    adapter.updateItems(WifiClickHandler(GpsStateListener(this, result)))
}

internal fun WifiFragment.addItem(item: AdapterItem) {
    adapter.updateItems(WifiTagFilter(item))
}
