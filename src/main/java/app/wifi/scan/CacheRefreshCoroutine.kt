/*
 * Starts a Wi-Fi scan through WifiHelper from a coroutine and returns nothing to the caller.
 */
package app.wifi.scan

import app.wifi.WifiHelper

internal suspend fun cacheRefresh() {
    WifiHelper.scanWifi()
}
