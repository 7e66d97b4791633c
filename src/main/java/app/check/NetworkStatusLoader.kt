/*
 * Suspending step of the view model that posts progress 0, fills infoMap according to the network
 * type, runs the speed test when a connection exists, and finally posts progress 1.
 */
package app.check

import android.app.Application
import common.network.monitor.model.NetworkTypeUtil as NetworkStatus
import app.wifi.WifiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** The loader as the fragment starts it: NetworkStatusLoader(viewModel)(). */
class NetworkStatusLoader(private val viewModel: SafetyCheckViewModel) {
    suspend operator fun invoke() = viewModel.loadNetworkStatus()
}

suspend fun SafetyCheckViewModel.loadNetworkStatus() {
    val resultMap = LinkedHashMap<String, String>()
    val curTime = System.currentTimeMillis()
    progress.postValue(0)
    delay(200)
    // Type 0 posts a single no-connection entry. Type 1 posts Wi-Fi details and runs the LAN scan,
    // then the speed test. Any other value n posts "nG", e.g. 4 gives "4G", then runs the speed
    // test.
    when (val netType = NetworkStatus.getNetworkType(this.getApplication<Application>())) {
        0 -> {
            resultMap.putAll(
                arrayOf(
                    Pair("网络状态", "无网络连接")
                )
            )
            infoMap.postValue(resultMap)
        }

        1 -> {
            infoMap.postValue(WifiHelper.connectionDetails)
            delay(200)
            // withContext suspends until LanScanTask finishes on the IO dispatcher, so the speed
            // test starts only after the scan.
            withContext(Dispatchers.IO) { LanScanTask(this@loadNetworkStatus).scan() }
            delay(200)
            runSpeedTest()
        }

        else -> {
            resultMap.putAll(
                arrayOf(
                    Pair("网络类型", "${netType}G")
                )
            )
            infoMap.postValue(resultMap)
            delay(200)
            runSpeedTest()
        }
    }
    val finTime = System.currentTimeMillis()
    progress.postValue(1)
}
