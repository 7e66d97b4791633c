/*
 * Waits 100 ms, then switches to the main dispatcher so updateAdapterItem receives a WifiStateItem
 * built with this fragment and 2.
 */
package app.wifi.scan

import app.menu.WifiStateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun WifiFragment.runDelayedRefresh() {
    delay(100)
    withContext(Dispatchers.Main) {
        updateAdapterItem(WifiStateItem(this@runDelayedRefresh, 2))
    }
}
