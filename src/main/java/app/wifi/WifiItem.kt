/*
 * One nearby Wi-Fi network as the list shows it, built from a scan result, the saved networks and
 * the current connection: its name, signal level (RSSI in dBm) and security, whether it is saved,
 * whether it is the connected one (with the address it got), and the status text WifiHelper sets
 * while connecting. Two items are equal when their SSIDs are.
 */
package app.wifi

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.text.format.Formatter
import util.wifi.WifiConfigUtil

class WifiItem(val ssid: String, val capabilities: String) {
    var level = 0
    var frequency = 0
    var connected = false
    var ipAddress: String? = null
    var saved = false
    var config: WifiConfiguration? = null
    var status: String? = null

    val name: String
        get() = ssid
    val rssi: Int
        get() = level
    val isSaved: Boolean
        get() = saved
    val isLocked: Boolean
        get() = WifiConfigUtil.securityOf(capabilities) != WifiConfigUtil.SECURITY_NONE
    val isOpen: Boolean
        get() = !isLocked

    /** Saved and not disabled by the system (as after a failed sign-in), so no password is asked. */
    val isDirect: Boolean
        get() = saved && config?.status != WifiConfiguration.Status.DISABLED

    /** The security as the connect popup names its types: "WEP", "WPA" or "无". */
    val securityType: String
        get() = when (WifiConfigUtil.securityOf(capabilities)) {
            WifiConfigUtil.SECURITY_WEP -> "WEP"
            WifiConfigUtil.SECURITY_PSK -> "WPA"
            else -> "无"
        }

    override fun equals(other: Any?): Boolean = other is WifiItem && other.ssid == ssid

    override fun hashCode(): Int = ssid.hashCode()

    override fun toString(): String =
        "WifiItem(ssid=$ssid, level=$level, security=$securityType, saved=$saved, connected=$connected, status=$status)"

    companion object {
        /**
         * Null for a hidden network (no SSID). currentSsid is WifiInfo's SSID, quoted as the
         * platform gives it; the network is connected when it is the current one and has an
         * address (ipAddr, WifiInfo's int form, is 0 while none is assigned).
         */
        @JvmStatic
        fun fromScanResult(
            scanResult: ScanResult,
            configured: List<WifiConfiguration>,
            currentSsid: String?,
            ipAddr: Int
        ): WifiItem? {
            val ssid = scanResult.SSID
            if (ssid.isNullOrEmpty()) return null
            val item = WifiItem(ssid, scanResult.capabilities ?: "")
            item.level = scanResult.level
            item.frequency = scanResult.frequency
            item.config = configured.firstOrNull { it.SSID == "\"$ssid\"" }
            item.saved = item.config != null
            item.connected = currentSsid?.removeSurrounding("\"") == ssid && ipAddr != 0
            if (item.connected) item.ipAddress = Formatter.formatIpAddress(ipAddr)
            return item
        }
    }
}
