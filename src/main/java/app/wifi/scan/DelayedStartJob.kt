/*
 * Adds a WifiStateItem for this fragment right away; any delay comes from the callers that launch
 * it.
 */
package app.wifi.scan

import app.menu.WifiStateItem

internal fun WifiFragment.delayedStart() {
    addItem(WifiStateItem(this, 0))
}
