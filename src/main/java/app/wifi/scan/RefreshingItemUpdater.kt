/*
 * Handles a CleanItem during refresh. While refreshing, it shows fixed status text and reports a
 * match; otherwise it syncs the view model's selected network with the connected SSID and reports
 * no match.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.AdapterItem
import app.wifi.WifiHelper

class RefreshingItemUpdater(
    private val listener: WifiFragment.WifiFragmentListener,
    private val refreshing: Boolean
) : Function1<AdapterItem, Boolean> {

    override fun invoke(p1: AdapterItem): Boolean {
        if (p1 is CleanItem) {
            if (refreshing) {
                p1.statusText = "\u5237\u65b0\u4e2d"
                return true
            }
            val vm = listener.fragment.viewModel
            val ssid = WifiHelper.getConnectedSsid()
            // With no connected SSID, the selection is cleared.
            if (ssid.isEmpty()) {
                vm.mutableSelectedItem.postValue(null)
                return false
            }
            // Picks the first result with the same SSID; if there are no results or no match, the
            // selection is left unchanged.
            vm.mutableScanResults.value?.let { results ->
                val match = results.firstOrNull { ssid == it.ssid }
                if (match != null) vm.mutableSelectedItem.postValue(match)
            }
            return false
        }
        return false
    }
}
