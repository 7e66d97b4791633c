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

    @JvmField
    val instance: AppConfig = this

    init {
        // Reads the application's target SDK version; the value itself is not kept
        App.getAppContext().applicationInfo.targetSdkVersion
    }

    private val gsonLazy by lazy { Gson() }

    private val lastConfigTimePref = PrefDelegate("LAST_CONFIG_TIME", 0L)
    var lastConfigTime: Long by lastConfigTimePref

    private val configWifiPref = PrefDelegate("CONFIG_WIFI", "")
    var configWifi: String by configWifiPref

    private val configDefPref = PrefDelegate("CONFIG_DEF", "")
    var configDef: String by configDefPref

    private val configCmastPref = PrefDelegate("CONFIG_CMAST", "")
    var configCmast: String by configCmastPref

    /**
     * The default is computed when the object initializes, which also creates gsonLazy, so it is
     * Gson's JSON text for AppUpdateRecord(14) whether or not the key is already stored.
     */
    private val appUpdatePref =
        PrefDelegate("APP_UPDATE", gsonLazy.toJson(AppUpdateRecord(14)))
    var appUpdate: String by appUpdatePref

    private val agreePolicyPref = PrefDelegate("agree_policy", false)
    var agreePolicy: Boolean by agreePolicyPref

    private val gdtNumPref = PrefDelegate("GDTNUM", 0)
    var gdtNum: Int by gdtNumPref
    var gdtNum2: Int by gdtNumPref

    private val ttNumPref = PrefDelegate("TTNUM", 0)
    var ttNum: Int by ttNumPref
    var ttNum2: Int by ttNumPref

    private val gdtQpNumPref = PrefDelegate("GDTQPNUM", 0)
    var gdtQpNum: Int by gdtQpNumPref
    var gdtQpNum2: Int by gdtQpNumPref

    private val ttQpNumPref = PrefDelegate("TTQPNUM", 0)
    var ttQpNum: Int by ttQpNumPref
    var ttQpNum2: Int by ttQpNumPref

    private val ttSpQpSpNumPref = PrefDelegate("TTSPQPSP", 0)
    var ttSpQpSpNum: Int by ttSpQpSpNumPref

    private val ttTcQpSpNumPref = PrefDelegate("TTTCQPSP", 0)
    var ttTcQpSpNum: Int by ttTcQpSpNumPref

    private val ttQpFhNumPref = PrefDelegate("TTQPFH", 0)
    var ttQpFhNum: Int by ttQpFhNumPref

    /**
     * Unlike lastConfigTime, which defaults to 0, this and secondTime read as -1 until a value
     * is written.
     */
    private val activateTimePref = PrefDelegate("ACTIVATE_TIME", -1L)
    var activateTime: Long by activateTimePref

    private val secondTimePref = PrefDelegate("SECOND_TIME", -1L)
    var secondTime: Long by secondTimePref

    private val spqpspPref = PrefDelegate("SPQPSP", false)
    var spqpsp: Boolean by spqpspPref

    /**
     * The lock-screen switch of the settings sheet.
     */
    private val lockEnabledPref = PrefDelegate("LOCK_ENABLED", true)
    var lockEnabled: Boolean by lockEnabledPref
}
