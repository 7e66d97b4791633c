/*
 * Scans the local subnet for reachable hosts within a three-second budget and publishes the list
 * through the view model's devices LiveData, posting it once before probing and again when the
 * scan ends for any reason.
 */
package app.check

import app.wifi.WifiHelper
import com.misaren.wifi.bean.MDeviceInfo
import app.log.Logger
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import java.net.InetAddress

class LanScanTask(private val viewModel: SafetyCheckViewModel) {

    suspend fun scan() {
        val devices = ArrayList<MDeviceInfo>()
        try {
            // When the 3000 ms budget runs out, withTimeout cancels the block and throws, which
            // the outer catch absorbs so the finally still posts the partial list.
            withTimeout(3000) {
                viewModel.devices.postValue(devices)
                val prefix = WifiHelper.localIp.substring(0, WifiHelper.localIp.lastIndexOf(".") + 1)
                Logger.debug(viewModel.tag, "prefix: $prefix")
                for (i in 0..254) {
                    // isReachable blocks and ignores coroutine cancellation, so a timeout only
                    // takes effect when the loop reaches this check.
                    if (!isActive) break
                    val testIp = "$prefix$i"
                    try {
                        val address = InetAddress.getByName(testIp)
                        val reachable = address.isReachable(50)
                        if (reachable) {
                            Logger.debug(viewModel.tag, " $testIp  ==> ${address.canonicalHostName} ")
                            devices.add(MDeviceInfo(address.canonicalHostName, address.hostAddress))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        finally {
            viewModel.devices.postValue(devices)
        }
    }
}
