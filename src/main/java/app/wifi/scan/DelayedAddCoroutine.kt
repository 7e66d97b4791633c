/*
 * Waits 100 ms, then on the main dispatcher hands addItem a WifiStateItem built with
 * this fragment and 1.
 */
package app.wifi.scan

import app.menu.WifiStateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun WifiFragment.runDelayedAdd() {
    delay(100)
    withContext(Dispatchers.Main) {
        addItem(WifiStateItem(this@runDelayedAdd, 1))
    }
}
