/*
 * Saves a Wi-Fi network with WifiManager: builds the WifiConfiguration its security needs (open,
 * WEP or WPA/WPA2 pre-shared key, read from scan capabilities such as "[WPA2-PSK-CCMP][ESS]" or
 * from a type picked by the user: "WEP", "WPA", "") and returns the network id. Also the linear
 * interpolation the switch animation uses.
 */
package util.wifi

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

object WifiConfigUtil {
    const val SECURITY_NONE = 0
    const val SECURITY_WEP = 1
    const val SECURITY_PSK = 2

    private val hexKey = Regex("[0-9A-Fa-f]+")

    @JvmStatic
    fun securityOf(capabilities: String?): Int = when {
        capabilities == null -> SECURITY_NONE
        capabilities.contains("WEP") -> SECURITY_WEP
        capabilities.contains("WPA") || capabilities.contains("PSK") || capabilities.contains("SAE") ||
                capabilities.contains("EAP") -> SECURITY_PSK
        else -> SECURITY_NONE
    }

    /**
     * With an empty password a network saved before keeps its saved configuration and its id;
     * otherwise an earlier one is replaced. Returns -1 when WifiManager refuses the network.
     */
    @JvmStatic
    fun addNetwork(wm: WifiManager, ssid: String, capabilities: String, password: String): Int {
        val quotedSsid = "\"$ssid\""
        val saved = wm.configuredNetworks?.firstOrNull { it.SSID == quotedSsid }
        if (saved != null) {
            if (password.isEmpty()) return saved.networkId
            wm.removeNetwork(saved.networkId)
        }
        val config = WifiConfiguration()
        config.SSID = quotedSsid
        when (securityOf(capabilities)) {
            SECURITY_WEP -> {
                // 10, 26 or 58 hex digits are a raw key; anything else is an ASCII key.
                val raw = password.length in setOf(10, 26, 58) && hexKey.matches(password)
                config.wepKeys[0] = if (raw) password else "\"$password\""
                config.wepTxKeyIndex = 0
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            }
            SECURITY_PSK -> {
                config.preSharedKey = "\"$password\""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
            else -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        return wm.addNetwork(config)
    }

    @JvmStatic
    fun addWifiConfig(wm: WifiManager, ssid: String, capabilities: String, password: String): Int =
        addNetwork(wm, ssid, capabilities, password)

    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
}
