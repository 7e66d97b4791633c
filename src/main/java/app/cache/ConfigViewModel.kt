/*
 * Fetches the ad configuration and sends device activation requests, exposing the ad switch list
 * through configList. refreshConfig first asks shouldRefresh whether a same-day cached list in
 * DatabaseHolder.adenabledDao can be reused. Only when that returns false does it call the
 * network, and the result updates AppConfig, configList and the DAO. shouldRefresh also zeroes
 * AppConfig's counters once the last fetch falls on an earlier calendar day. requestOaid works on
 * its own and reports the activation response through blocks supplied by the caller.
 */
package app.cache

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.network.RequestLauncher
import app.ui.sheet.ApiViewModel
import app.update.UpdateHelper
import app.log.Logger
import com.google.gson.Gson
import com.misaren.wifi.App
import com.misaren.wifi.bean.Adenabled
import com.misaren.wifi.bean.OnlineConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ConfigViewModel(application: Application) : ApiViewModel(application) {
    private val gson by lazy { Gson() }

    val loadingState = MutableLiveData<Boolean>(false)   //加载状态监听
    /**
     * Every path of refreshConfig posts here: the cached list, the fetched list, or an empty list
     * when there is no data or an error, so observers of configList always get a value.
     */
    private val configListSource = MutableLiveData<List<Adenabled>>()

    var isLoading: Boolean = false

    var retryCount = 1
    val configList: LiveData<List<Adenabled>> = configListSource

    /**
     * The ad switches under the names the ad slots observe them by; each new value makes a slot
     * choose its ad network again.
     */
    val adConfigs: LiveData<List<Adenabled>> get() = configList
    val adSlots: LiveData<List<Adenabled>> get() = configList

    /**
     * The main screen's selected tab, kept here while the activity lives: it starts on the Wi-Fi
     * list (tab 1; tab 0 is the video page) and MainFragment stores every selection.
     */
    var DEFAULT_TAB = 1

    fun refreshAdConfigs() = refreshConfig()

    /**
     * After an ad failed to render: hands the current switches to the observers again, so their
     * slots pick the next ad; with none loaded yet, fetches them.
     */
    fun loadNextAd() {
        val current = configListSource.value
        if (current == null) refreshConfig() else configListSource.postValue(current)
    }

    fun onRenderFailed() = loadNextAd()

    fun requestOaid(
        oaid: String,
        act: Int,
        successBlock: suspend CoroutineScope.(String?) -> Unit,
        errorBlock: suspend CoroutineScope.(String?) -> Unit
    ) {
        RequestLauncher.launchRequest(viewModelScope, true) {
            fetch {
                // Stays empty when there is no context, READ_PHONE_STATE is not granted, or
                // reading the ID throws, so activation is still sent with an empty identifier.
                var imeiStr = ""
                val context = App.getAppContext()
                if (context != null) {
                    try {
                        val tm = context.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                            imeiStr = tm.deviceId ?: ""
                        }

                    }catch (e: Exception) {
                        Logger.log("comm",e.message)
                    }
                }

                ImageLoader.apiService.activate(
                    imeiStr, UpdateHelper.instance.getChannel(App.getAppContext()),
                    11, "2", oaid, act)
            }
            onMessage {
                // The blocks are suspend functions, so each is launched in viewModelScope, and the
                // message string is passed through unchanged.
                viewModelScope.launch { successBlock(it) }
            }
            // Only the exception message reaches errorBlock, and the exception is also logged.
            onError { exception ->
                viewModelScope.launch { errorBlock(exception.message) }
                Logger.log("comm",exception.message)
                true
            }
        }
    }

    fun refreshConfig() {
        viewModelScope.launch {
            // True means shouldRefresh has already posted the cached list, so the network call is
            // skipped.
            if (shouldRefresh()) {
                return@launch
            }
            requestApi<OnlineConfig> {
                fetch {
                    ImageLoader.apiService.fetchOnlineConfig(
                        UpdateHelper.instance.getChannel(App.getAppContext()),
                        "14",
                        11
                    )
                }
                onSuccess {
                    // Set on every success; shouldRefresh measures both the calendar day and the
                    // elapsed hours from this value.
                    AppConfig.lastConfigTime = System.currentTimeMillis()
                    // A missing wifilct only clears configWifi; unlike the other two sections, a
                    // present one is not saved here.
                    if (it.wifilct == null) {
                        AppConfig.configWifi = ""
                    }
                    if (it.cmasterlct == null) {
                        AppConfig.configCmast = ""
                    } else {
                        it.cmasterlct?.let { cmasterlct -> cmasterlct.save(cmasterlct) }
                    }
                    if (it.defbslct == null) {
                        AppConfig.configDef = ""
                    } else {
                        it.defbslct?.let { defbslct -> defbslct.save(defbslct) }
                    }
                    val adenabled = it.adenabled
                    if (adenabled.isNullOrEmpty()) {
                        configListSource.postValue(listOf())
                    } else {
                        configListSource.postValue(adenabled)
                        // The insert runs in its own IO scope rather than viewModelScope, so it
                        // keeps going after the view model is cleared; shouldRefresh later reads
                        // these rows as the cache.
                        CoroutineScope(Dispatchers.IO).launch {
                            DatabaseHolder.adenabledDao.insertAll(adenabled)
                        }

                    }
                }
                onStart {
                    Logger.log("ConfigModel -->onStart", *arrayOf<Any?>(Thread.currentThread().name))
                    true
                }
                onError {
                    configListSource.postValue(arrayListOf())
                    Logger.log("ConfigModel -->onError", *arrayOf<Any?>(Thread.currentThread().name))
                    Logger.log("ConfigModel -->onError", it.message)
                    true
                }
            }
        }
    }

    suspend fun shouldRefresh(): Boolean {
        val lastConfigTime = AppConfig.lastConfigTime
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        Logger.log("TimeUtils",format.format(java.util.Date(lastConfigTime)))
        val timeStr = format.format(java.util.Date(lastConfigTime))
        var delta = true

         delta = try {
            val pre = Calendar.getInstance()
            pre.time = Date(System.currentTimeMillis())
            Logger.log("comm","pre :" + pre.time)

            val cal = Calendar.getInstance()
            val sdf = ThreadLocal<SimpleDateFormat>()
            if (sdf.get() == null) {
                sdf.set(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
            cal.time =  sdf.get()!!.parse(timeStr)
            Logger.log("comm","cal :" + cal.time)
            // Only the calendar day matters here: a fetch at 23:00 followed by a check at 01:00
            // the next day gives false, even though only two hours have passed.
            cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure counts as a different day, which forces the reset and a new fetch.
            false
        }

        // On a new day the counters go back to zero and the stored config strings are cleared,
        // then the method returns false so a fetch follows.
        if (!delta) {
            AppConfig.gdtNum = 0
            AppConfig.ttNum = 0
            AppConfig.gdtQpNum = 0
            AppConfig.ttQpNum = 0
            AppConfig.ttSpQpSpNum = 0
            AppConfig.ttTcQpSpNum = 0
            AppConfig.ttQpFhNum = 0
            AppConfig.configDef = ""
            AppConfig.configWifi = ""
            AppConfig.configCmast = ""
        } else {
            val lastTime: Long = AppConfig.lastConfigTime
            val hour = try {
                val times = System.currentTimeMillis() - lastTime
                times / (1000f * 60f * 60f)

            } catch (e: Exception) {
                e.printStackTrace()
                100f
            }
            // Same day but more than six hours old: with the last fetch at 08:00, a check at 12:00
            // gives 4 and reuses the cache, while a check at 15:00 gives 7, so the strings are
            // cleared and a fetch follows.
            if ((hour > 6)) {
                AppConfig.configDef = ""
                AppConfig.configWifi = ""
                AppConfig.configCmast = ""
            } else {
                // 带着上次缓存的数据刷新
                return withContext(Dispatchers.IO) {
                    val adenabled = DatabaseHolder.adenabledDao.getAll()
                    // With an empty table there is nothing to show, so false lets the network
                    // request run.
                    if (adenabled.isNullOrEmpty()) {
                        return@withContext false
                    } else {
                        configListSource.postValue(DatabaseHolder.adenabledDao.getAll())
                        return@withContext true
                    }
                }
            }
        }
        return false
    }

}
