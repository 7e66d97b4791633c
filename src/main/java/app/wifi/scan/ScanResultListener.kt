/*
 * Handles the scan callback: each string is passed with the fragment's simpleName to Logger.log,
 * then the state item is queued and refreshing stops.
 */
package app.wifi.scan

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misaren.wifimarket.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

internal class ScanResultListener(private val owner: WifiFragment) : com.yanzhenjie.permission.Action<List<String>> {


    override fun onAction(obj: List<String>) {
        for (log in obj) {
            Logger.log(owner.simpleName, log)
        }
        // The strings are passed on even when the fragment is detached; only the view work needs
        // it attached.
        if (owner.isAdded) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    owner.runDelayedAdd()
                }
            }
            owner.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_ref).isRefreshing = false
        }
    }
}
