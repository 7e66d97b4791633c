/*
 * Decides, after a callback, whether location is on, and then either shows the result list through
 * the fragment's adapter or queues the Wi-Fi state item. All work is skipped once the fragment is
 * detached.
 */
package app.wifi.scan

import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misaren.wifimarket.R
import e.c.a.b0.C1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GpsStateListener(private val owner: WifiFragment, private val result: List<*>?) :
    com.yanzhenjie.permission.Action<List<String>> {

    /** The names WifiClickHandler reads: the fragment, and the list to show (null: none yet). */
    val fragment: WifiFragment
        get() = owner
    val cachedList: List<*>?
        get() = result

    /**
     * The list argument is not read; what is shown is the result list passed at construction.
     */
    override fun onAction(obj: List<String>?) {
        if (owner.isAdded) {
            val context = owner.requireContext()
            // Below Android M location is treated as available
            var isGpsOpen = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                val isGps = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetwork = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Location counts as off when the manager is missing or both providers are
                // disabled; for example, GPS off with the network provider on still counts as on.
                if (isGps == null || isNetwork == null || !isGps && !isNetwork) {
                    isGpsOpen = false
                }
            }
            if (isGpsOpen) {
                owner.adapter.C1 {
                    owner.showList(result)
                }
            } else {
                // The location card is only queued here, so the srl_ref spinner is cleared below
                // before the state item is added.
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        owner.runDelayedScan()
                    }
                }
                owner.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_ref).isRefreshing = false
            }
        }
    }

}
