/*
 * Handles the wifi-tagged group item. With no cached list, it either starts a background scan or
 * rebuilds the view model's results from WifiHelper's current list, depending on the time since
 * the last scan. With a cached list, it fills the group's adapter directly. Returns true only for
 * that group.
 */
package app.wifi.scan

import androidx.lifecycle.viewModelScope
import app.menu.GroupItem
import app.menu.WifiItem as WifiListItem
import app.model.group.AdapterItem
import app.wifi.WifiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WifiClickHandler(private val listener: GpsStateListener) : Function1<AdapterItem, Boolean> {

    override fun invoke(item: AdapterItem): Boolean {
        if (item is app.menu.GroupItem && item.tags?.firstOrNull() == "wifi") {
            if (listener.cachedList == null) {
                val viewModel = listener.fragment.viewModel
                val now = System.currentTimeMillis()
                // If more than 3000 ms have passed since lastScanTime, it shows loading and scans
                // on the IO dispatcher; otherwise it reuses the helper's existing list.
                if (now - viewModel.lastScanTime > 3000) {
                    viewModel.mutableLoading.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        cacheRefresh()
                    }
                } else {
                    val items = WifiHelper.wifiList.filter {
                        !WifiHelper.ignoredSsids.contains(it.ssid) && !it.ssid.isNullOrEmpty()
                    }
                    // Drops ignored, null and empty SSIDs, then keeps the first entry for each
                    // SSID.
                    val distinct = items.distinctBy { it.ssid }
                    viewModel.mutableScanResults.postValue(
                        distinct.sortedWith(ConnectionPriorityComparator()).toMutableList()
                    )
                    viewModel.mutableLoading.postValue(false)
                }
                // The time is stamped on both paths, so the window counts from the last click:
                // clicks 2 s apart scan only on the first.
                viewModel.lastScanTime = System.currentTimeMillis()
            } else {
                // An empty cache sets state 1; otherwise it sets state 0 and creates one
                // WifiListItem per cached network.
                if (listener.cachedList!!.isEmpty()) {
                    item.adapter.updateState(1)
                } else {
                    item.adapter.updateState(0)
                    val items = listener.cachedList!!.map {
                        WifiListItem(listener.fragment, listener.fragment.configModel)
                            .apply {
                                data = it
                            }
                    }
                    item.adapter.setItems(items.toMutableList())
                }
            }
            return true
        } else {
            return false
        }
    }

}
