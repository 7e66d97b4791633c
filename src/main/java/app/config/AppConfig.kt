/*
 * Keeps app-wide settings as typed properties backed by stored preferences. Each public var reads
 * and writes through its private PrefDelegate, which is built with a storage key and a default
 * value. Counters default to 0, flags to false, strings to empty, and the two activation times to
 * -1. The gsonLazy instance is used only to build the JSON default for the update record.
 */
package app.config

import app.prefs.PrefDelegate
import com.google.gson.Gson
import com.misaren.wifi.App
import com.misaren.wifi.bean.AppUpdateRecord

object AppConfig {

    init {
        // Reads the application's target SDK version; the value itself is not kept
        App.getAppContext().applicationInfo.targetSdkVersion
    }

    private val gsonLazy by lazy { Gson() }

    private val lastConfigTimePref = PrefDelegate("LAST_CONFIG_TIME", 0L)
    var last_config_time: Long by lastConfigTimePref

    private val configWifiPref = PrefDelegate("CONFIG_WIFI", "")
    var config_wifi: String by configWifiPref

    private val configDefPref = PrefDelegate("CONFIG_DEF", "")
    var config_def: String by configDefPref

    private val configCmastPref = PrefDelegate("CONFIG_CMAST", "")
    var config_cmast: String by configCmastPref

    /**
     * The default is computed when the object initializes, which also creates gsonLazy, so it is
     * Gson's JSON text for AppUpdateRecord(14) whether or not the key is already stored.
     */
    private val appUpdatePref =
        PrefDelegate("APP_UPDATE", gsonLazy.toJson(AppUpdateRecord(14)))
    var jsonRecord: String by appUpdatePref

    private val agreePolicyPref = PrefDelegate("agree_policy", false)
    var agree_policy: Boolean by agreePolicyPref

    private val gdtNumPref = PrefDelegate("GDTNUM", 0)
    var gdtNum: Int by gdtNumPref

    private val ttNumPref = PrefDelegate("TTNUM", 0)
    var ttNum: Int by ttNumPref

    private val gdtQpNumPref = PrefDelegate("GDTQPNUM", 0)
    var gdtQpNum: Int by gdtQpNumPref

    private val ttQpNumPref = PrefDelegate("TTQPNUM", 0)
    var ttQpNum: Int by ttQpNumPref

    private val ttSpQpSpNumPref = PrefDelegate("TTSPQPSP", 0)
    var ttSPQPSPNum: Int by ttSpQpSpNumPref

    private val ttTcQpSpNumPref = PrefDelegate("TTTCQPSP", 0)
    var ttTCQPSPNum: Int by ttTcQpSpNumPref

    private val ttQpFhNumPref = PrefDelegate("TTQPFH", 0)
    var ttQPFHNum: Int by ttQpFhNumPref

    /**
     * Unlike last_config_time, which defaults to 0, this and second_time read as -1 until a value
     * is written.
     */
    private val activateTimePref = PrefDelegate("ACTIVATE_TIME", -1L)
    var activate_time: Long by activateTimePref

    private val secondTimePref = PrefDelegate("SECOND_TIME", -1L)
    var second_time: Long by secondTimePref

    private val spqpspPref = PrefDelegate("SPQPSP", false)
    var spqpsp: Boolean by spqpspPref
}
