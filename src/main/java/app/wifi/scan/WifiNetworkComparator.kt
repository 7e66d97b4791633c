/*
 * Orders networks by ascending level, keeping the connected network's level signed and using
 * absolute levels for the others. For example, a connected -70 sorts before another network's -40,
 * since -70 < 40.
 */
package app.wifi.scan

import app.wifi.WifiHelper
import app.wifi.WifiItem
import kotlin.math.abs

class WifiNetworkComparator : Comparator<WifiItem> {
    override fun compare(o1: WifiItem, o2: WifiItem): Int {
        val p1: Int = if (WifiHelper.getConnectedSsid() == o1.ssid) o1.level else abs(o1.level)
        val p2: Int = if (WifiHelper.getConnectedSsid() == o2.ssid) o2.level else abs(o2.level)
        return compareValues(p1, p2)
    }
}
