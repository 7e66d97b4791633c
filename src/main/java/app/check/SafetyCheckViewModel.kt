/*
 * Owns the LiveData a safety-check screen observes and runs an HTTP speed probe through the shared
 * AppContext singleton. The probe listener posts a speed value, with -1 meaning the probe failed
 * or returned a non-200 code, while LanScanTask writes the public devices holder directly.
 */
package app.check

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import netdiag.sdk.core.http.HttpConfig
import app.http.ProbeType
import app.http.ResponseListener
import app.ui.sheet.ApiViewModel
import app.update.UpdateHelper
import com.misaren.wifi.bean.MDeviceInfo
import app.log.Logger
import netdiag.sdk.core.AppHolder.SdkContext as AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SafetyCheckViewModel(application: Application) : ApiViewModel(application) {

    internal val progress = MutableLiveData<Int>()
    internal val infoMap = MutableLiveData<Map<String, String>>()
    private val countMap = MutableLiveData<Map<String, Int>>()
    /**
     * Public and mutable because LanScanTask posts its scan list into it; devicesData is the
     * read-only view of the same holder.
     */
    val devices = MutableLiveData<List<MDeviceInfo>>()
    private val speed = MutableLiveData<Float>()
    val progressData: LiveData<Int> = progress
    val countData: LiveData<Map<String, Int>> = countMap
    val devicesData: LiveData<List<MDeviceInfo>> = devices
    val infoData: LiveData<Map<String, String>> = infoMap
    val speedData: LiveData<Float> = speed
    val tag =  "SaftCheckViewModel"
    var job: Job? = null
    var pendingItems : MutableList<CheckItem> = ArrayList()

    suspend fun runSpeedTest(){
        withContext(Dispatchers.IO){
            // Resets observers to 0 before the probe so a previous result is not shown while
            // waiting.
            speed.postValue(0F)
            val start = System.currentTimeMillis()
            delay(800L)
            val appContext = AppContext.getInstance()
            // AppContext is a process-wide singleton, so its context, callback and HTTP config are
            // overwritten on every run and are all set before probe is called.
            appContext.context = getApplication<Application>().applicationContext
            appContext.debug = false
            appContext.callback = ErrorCallback()
            val config = HttpConfig()
            appContext.httpConfig = config
            config.probeTypes.add(ProbeType.HTTP)
            config.build()
            appContext.probe("https://www.qq.com", object : ResponseListener {
                override fun onResult(type: ProbeType?, data: JSONObject?) {
                    Logger.debug(tag,data)
                }

                override fun onError(errorMsg: String?) {
                    Logger.debug(tag,errorMsg)
                    speed.postValue(-1F)
                }

                override fun onTotal(data: JSONObject?) {
                    Logger.debug(tag,data)
                    // The total result is read as an Http object whose responseCode defaults to 0
                    // when absent, so a missing field takes the -1 branch; the speed string is
                    // passed through extractDigits before toFloat.
                    val http = data?.optJSONObject("Http")
                    val s = http?.optString("speed")
                    val code = http?.optInt("responseCode", 0)
                    if(code == 200){
                        Logger.debug(tag,"$s  ${UpdateHelper.instance.describeBandwidth(UpdateHelper.instance.extractDigits(s).toFloat())}")
                        speed.postValue(UpdateHelper.instance.extractDigits(s).toFloat())
                    }else{
                        speed.postValue(-1F)
                    }
                }
            })

            val used = System.currentTimeMillis() - start
        }

    }

}
