/*
 * The type of the active network: 0 none (or neither Wi-Fi nor mobile), 1 Wi-Fi, 2, 3 or 4 the
 * mobile generation (4G for LTE when not roaming; 3G for UMTS, HSDPA, and EVDO_0 when not roaming;
 * 2G for the rest), as UsageAccessCheck works it out inline.
 */
package common.network.monitor.model

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkTypeUtil {

    /** No context (the monitor before its init) tells nothing: 0. */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        if (context == null) return 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo ?: return 0
        return when (ni.type) {
            ConnectivityManager.TYPE_WIFI -> 1
            ConnectivityManager.TYPE_MOBILE -> {
                val subType = ni.subtype
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (subType == TelephonyManager.NETWORK_TYPE_LTE && !telephony.isNetworkRoaming) {
                    4
                } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephony.isNetworkRoaming)
                ) {
                    3
                } else {
                    2
                }
            }
            else -> 0
        }
    }
}
