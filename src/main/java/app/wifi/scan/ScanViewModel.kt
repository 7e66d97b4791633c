/*
 * Holds the scan screen's LiveData: the network list, a loading flag and the selected network.
 * Each is exposed read-only next to a mutable twin that other classes post to. On creation, it
 * listens for "scan_result" events and, on a true payload, republishes WifiHelper's list filtered,
 * deduplicated and sorted.
 */
package app.wifi.scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wifi.WifiHelper
import app.wifi.WifiItem
import com.misaren.comm.channel.ChannelScope

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    
    val mutableScanResults = MutableLiveData<List<WifiItem>>()
    val scanResults: LiveData<List<WifiItem>> = mutableScanResults
    
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    
    val mutableSelectedItem = MutableLiveData<WifiItem?>()
    val selectedItem: LiveData<WifiItem?> = mutableSelectedItem
    
    /**
     * Time of the last scan request in milliseconds, used by WifiClickHandler for its 3000 ms
     * throttle.
     */
    var lastScanTime: Long = 0
    
    init {
        ChannelScope().launch {
            channelBlock(arrayOf("scan_result")) { hasResults: Boolean ->
                if (hasResults) {
                    val items = WifiHelper.wifiList.filter {
                        !WifiHelper.ignoredSsids.contains(it.ssid) && !it.ssid.isNullOrEmpty()
                    }
                    val distinct = items.distinctBy { it.ssid }
                    mutableScanResults.postValue(
                        distinct.sortedWith(WifiNetworkComparator()).toMutableList()
                    )
                    mutableLoading.postValue(false)
                }
            }
        }
    }
}
