/*
 * Whether the device has a connected network, by NetworkTypeUtil's type.
 */
package common.util

import android.content.Context
import common.network.monitor.model.NetworkTypeUtil

object NetworkUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = NetworkTypeUtil.getNetworkType(context) != 0
}
