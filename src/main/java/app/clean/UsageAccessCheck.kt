/*
 * Runs the three steps of a clean screen's pre-check in order, reporting each through
 * fragment.updateItemState: item 0 counts installed packages, item 1 classifies the active
 * network, and item 2 checks whether usage statistics can be read. The first two steps wait 800 ms
 * on the IO dispatcher before their work; the third runs on the caller's dispatcher and either
 * calls fragment.startScan or marks item 2 as lacking permission.
 */
package app.clean

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.lxj.xpopup.impl.ConfirmPopupView
import com.misaren.wifi.ui.clean.CleanFragment
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UsageAccessCheck(private val fragment: CleanFragment) {

    suspend fun run() {
        // Each step is first marked with state 1 and empty text, then set to state 0 with its
        // result text when the work finishes.
        fragment.updateItemState(0, 1, "")
        withContext(Dispatchers.IO) {
            delay(800L)
            val activity = fragment.requireActivity()
            val pm = activity.applicationContext
                .packageManager
            var infos: List<PackageInfo> = ArrayList()
            //获取所有已安装的APK
            try {
                // If listing fails, infos stays empty and the item reports "0 项".
                infos = pm.getInstalledPackages(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val userList = ArrayList<PackageInfo>()
            for (packageInfo in infos) {
                // The app itself and the settings package are left out of the count, so 40
                // installed packages including both give "38 项".
                if(packageInfo.packageName == activity.packageName || packageInfo.packageName == "com.android.settings")
                    continue
                userList.add(packageInfo)
            }
            val others = userList.toMutableList()
            val systemApp: MutableList<PackageInfo> = ArrayList()
            val userApp: MutableList<PackageInfo> = ArrayList()
            // The system/user split, where an updated system app also counts as system, only feeds
            // the log line; the shown count is others.size.
            for (info in others) {
                //系统应用添加至systemApp，非系统应用添加至userApp
                if (info.applicationInfo != null && info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 ||
                    info.applicationInfo != null && info.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
                ) {
                    if (!systemApp.contains(info)) {
                        systemApp.add(info)
                    }
                } else {
                    if (!userApp.contains(info)) {
                        userApp.add(info)
                    }
                }
            }
            val count = others.size.toString() + " 项"

            fragment.updateItemState(0, 0, count)
            Logger.debug(
                fragment.simpleName,
                "${others.size}  user：${userApp.size}  system：${systemApp.size}"
            )
        }
        fragment.updateItemState(1, 1, "")
        withContext(Dispatchers.IO) {
            delay(800L)
            val context = fragment.requireActivity()
            //判断网络类型
            var net = 0
            if (context != null) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = cm.activeNetworkInfo

                if (ni != null) {
                    val nType = ni.type
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        net = 1
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        val subType = ni.subtype
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        net = if (subType == 13 && !telephonyManager.isNetworkRoaming) //4G
                            4
                        else if (subType == 3
                                    || subType == 8 || (subType == 5 && !telephonyManager.isNetworkRoaming)
                        ) //3G
                            3
                        else if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE) //2G
                            2
                        else if (subType == TelephonyManager.NETWORK_TYPE_CDMA)
                            if (telephonyManager.isNetworkRoaming) 2 else 2
                        else
                            2
                    }
                }
            }
            var string = CleanFragment.DEFAULT_TYPE
            // Only net == 1 produces "连接正常"; 0 and every mobile value end in the same "无法联网" text.
            when (net) {
                0 -> {
                    fragment.updateItemState(1, 0, "无法联网")
                }
                1 -> {
                    fragment.updateItemState(1, 0, "连接正常")
                }
                else -> {
                    fragment.updateItemState(1, 0, "无法联网")
                }
            }


        }
        // SDK_INT is the running device's API level.
        val targetSdkVersion = Build.VERSION.SDK_INT
        if (targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val activity = fragment.requireActivity()
            var available = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                available = false
                val usageStatsManager =
                    activity.getSystemService("usagestats") as UsageStatsManager?
                if (usageStatsManager != null) {
                    val endTime = System.currentTimeMillis()
                    // Queries daily buckets over the last minute (60,000 ms); an empty result
                    // leaves available false, as does a null manager, and the query returns
                    // nothing while usage access is not granted.
                    val beginTime = endTime - 1000 * 60
                    val stats = usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_DAILY,
                        beginTime,
                        endTime
                    )
                    if (stats.size == 0) {
                        available = false
                    } else {
                        available = true
                    }
                }
            }
            if (available) {
                (fragment.exitPopup.value as ConfirmPopupView).dismiss()
                fragment.startScan()
            } else {
                (fragment.exitPopup.value as ConfirmPopupView).show()
                fragment.updateItemState(2, 0, "权限不足")
            }
        } else {
            // Devices below LOLLIPOP_MR1 skip the usage check and scan directly.
            fragment.startScan()
        }
    }
}
