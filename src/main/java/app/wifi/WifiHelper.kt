/*
 * Keeps one shared in-memory list of nearby Wi-Fi networks built from the system WifiManager, and
 * keeps it in step with Wi-Fi broadcasts. The singleton's init registers WifiStateReceiver;
 * scan-result and connect/disconnect broadcasts rebuild the list through refreshWifiList, while
 * intermediate connection states only rewrite per-item status text through updateStatus. Both
 * paths lock the same list object and replace its contents in place, then notify listeners through
 * EventPoster or the main-thread handler. Callers start work with enableWifi, scanWifi or connect,
 * and read the current connection through localIp, getConnectedSsid and connectionDetails.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.format.Formatter
import com.misaren.wifi.App
import app.log.Logger as Log2
import util.wifi.WifiConfigUtil
import app.event.EventPoster
import app.wifi.scan.WifiNetworkComparator
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.Collections
import java.util.LinkedList

/**
 * The init block runs on first access to the object, so the receiver is registered only once
 * something touches WifiHelper.
 */
object WifiHelper {
    val ignoredSsids = listOf("0x", "<unknown ssid>", "unknown ssid")

    /**
     * Serves both as the data and as the monitor for refreshWifiList and updateStatus. Both mutate
     * it with clear plus addAll rather than reassigning it, so the lock reference stays the same
     * object.
     */
    var wifiList = mutableListOf<WifiItem>()
    lateinit var receiver: WifiStateReceiver

    var wifiManager: WifiManager? = null
    /**
     * Runs on the main looper. Codes 1 to 5 (or 0 for an unmatched state) come from the receiver's
     * Wi-Fi state branch, and code 6 comes from updateStatus.
     */
    var handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                6 -> {


                }
            }


        }
    }

    /**
     * wifiManager is assigned before the receiver is registered because every receiver path calls
     * back into methods that dereference it.
     */
    init {
        // 通过Application的上下文获取WifiManager并注册wifi状态广播
        wifiManager = App.getAppContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        wifiList = mutableListOf()
        receiver = WifiStateReceiver()
        val filter = IntentFilter()
        // These four strings are the values of WifiManager's state-changed, scan-results,
        // network-state and supplicant-state actions that onReceive matches against.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.wifi.SCAN_RESULTS")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
        // Registered on the application context, so delivery is not tied to any activity's
        // lifetime.
        App.getAppContext().applicationContext.registerReceiver(receiver, filter)
    }

    /**
     * Rebuilds the list from the latest scan results: it converts results to items, sorts them,
     * removes duplicates, moves the connected one first, then merges the result into the existing
     * objects. It posts "scan_result" after releasing the lock.
     */
    private fun refreshWifiList() {
        synchronized(wifiList) {
            // This local shadows the field; from here on the field is reached only as
            // this.wifiList.
            val wifiList = wifiManager!!.scanResults
            //得到扫描结果

            val linkedList = LinkedList<WifiItem>()
            //WIFI信号列表

            val wifiItems = ArrayList<WifiItem>()
            val configuredNetworks = wifiManager!!.configuredNetworks
            val wifiManagerInfo = wifiManager!!.connectionInfo
            //当前wifiInfo

            val currentSsid = wifiManagerInfo.ssid
            val curWifiManagerIpAddr = wifiManager!!.connectionInfo.ipAddress

            // If configuredNetworks is null, no items are built, the shared list ends up empty,
            // and the event is still posted.
            if (configuredNetworks != null) {
                for (scanResult in wifiList) {
                    // Results for which fromScanResult returns null are dropped.
                    val wifiItem = WifiItem.fromScanResult(scanResult, configuredNetworks, currentSsid, curWifiManagerIpAddr)
                    if (wifiItem != null) {
                        wifiItems.add(wifiItem)
                    }
                }
            }
            //Wifi排序
            Collections.sort(wifiItems, WifiNetworkComparator())

            val sortedItems = ArrayList<WifiItem>()

            // Duplicates are judged by WifiItem equality, and the first occurrence in sorted order
            // wins. The connected item is inserted at index 0, so sorted [A, B(connected), C]
            // becomes [B, A, C].
            for (item in wifiItems) {
                //删除重复的WIFI
                if (!sortedItems.contains(item)) {
                    //把已连接的WIFI放在第一的位置
                    if (item.connected) {
                        sortedItems.add(0, item)
                    } else {
                        sortedItems.add(item)
                    }
                }
            }

            // Existing item objects are reused with refreshed fields, so references held elsewhere
            // stay current. Items not seen before are added as new, and old items absent from this
            // scan are dropped.
            for (wifiItem2 in sortedItems) {
                var hasAddToNewList = false
                for (wifiItem1 in this.wifiList) {
                    if (wifiItem1 == wifiItem2) {
                        //更新对象信号强度、连接信息、保存状态
                        wifiItem1.level = wifiItem2.level
                        wifiItem1.connected = wifiItem2.connected
                        wifiItem1.ipAddress = wifiItem2.ipAddress
                        wifiItem1.status = wifiItem2.status
                        wifiItem1.saved = wifiItem2.saved
                        wifiItem1.frequency = wifiItem2.frequency

                        linkedList.add(wifiItem1)
                        hasAddToNewList = true
                    }
                }
                if (!hasAddToNewList) {
                    linkedList.add(wifiItem2)
                }
            }

            // Replacing the contents in place keeps the monitor object that both synchronized
            // blocks lock on.
            this.wifiList.clear()
            this.wifiList.addAll(linkedList)
        }
        EventPoster.postEvent(true, "scan_result")
    }

    fun connect(wifi: WifiItem,password: String): Boolean {
        return connectToNetwork(wifi.ssid, wifi.capabilities, password)
    }

    /**
     * Returns true at once when the SSID matches the current connection. Otherwise it drops the
     * current link (only when a password is given), adds the configuration, and enables it with
     * attemptConnect set. The boolean reflects only whether enableNetwork accepted the request,
     * not whether the connection succeeded.
     */
    fun connectToNetwork(ssid: String, capabilities: String, password: String): Boolean {

        wifiManager?.let { wifiManager ->
            if (wifiManager.connectionInfo != null) {
                val wifiManagerInfo = wifiManager.connectionInfo
                if (ssid===wifiManagerInfo.ssid){
                       return true
                }
            }
            if (password.isNotEmpty()) {
                wifiManager.disconnect()
            }
            val netId = WifiConfigUtil.addNetwork(wifiManager, ssid, capabilities, password)
            val result = wifiManager.enableNetwork(netId, true)

            // Marks the item as connecting and moves it to the front before any broadcast arrives.
            // Later states overwrite this text through the receiver.
            updateStatus(ssid, "开始连接...")
            return result
        }
        // Reached only when wifiManager is null.
        return false
    }

    val localIp: String
        get() {
            wifiManager?.let {
                val wifiManagerInfo = wifiManager!!.connectionInfo
                val ipAddress = wifiManagerInfo.ipAddress
                var ia: InetAddress? = null
                val addressBytes = byteArrayOf((0xff and ipAddress).toByte(), (0xff and (ipAddress shr 8)).toByte(), (0xff and (ipAddress shr 16)).toByte(), (0xff and (ipAddress shr 24)).toByte())
                try {
                    ia = InetAddress.getByAddress(addressBytes)
                } catch (e: UnknownHostException) {
                }
                return ia?.hostAddress ?: ""
            }
            return ""
        }

    /**
     * Returns the SSID without its surrounding quotes only when the platform reports it quoted.
     * Any other form, or a missing manager or info, yields "".
     */
    fun getConnectedSsid(): String {
        wifiManager?.let {
            wifiManager!!.connectionInfo?.let {
                if (it.ssid != null && it.ssid.startsWith("\"") && it.ssid.endsWith("\"")) {
                    return it.ssid.removeSurrounding("\"")
                }

            }
        }
        return ""
    }

    /**
     * Sets the status on every item whose ssid equals the argument, moves it to the front and
     * clears every other item's status, so at most one SSID carries status text. With several
     * matches, the last one ends up first. Message 6 is then sent to the main handler.
     */
    fun updateStatus(ssid: String, status: String) {
        Log2.log("modifyWifi", " $ssid  $status")

        synchronized(wifiList) {
            val wifiItems = ArrayList<WifiItem>()

            for (w in wifiList) {
                if (w.ssid == ssid) {
                    w.status = status
                    wifiItems.add(0, w)
                } else {
                    w.status = null
                    wifiItems.add(w)
                }
            }
            wifiList.clear()
            wifiList.addAll(wifiItems)
        }

        handler.sendEmptyMessage(6)
    }

    /**
     * Only requests the change. The resulting ENABLED broadcast is what triggers scanWifi in the
     * receiver.
     */
    @JvmStatic
    fun enableWifi() {
        wifiManager?.let {
            if (!it.isWifiEnabled){
                it.isWifiEnabled=true
            }
        }
    }



    /**
     * The result of startScan is ignored. New results reach the list only through the scan-results
     * broadcast, which calls refreshWifiList.
     */
    fun scanWifi(): Unit {
        Log2.log("WfManager", "scanWifi")
        wifiManager?.startScan()
    }

    /**
     * Builds an ordered map of display labels, using LinkedHashMap so that insertion order is
     * kept. Name, MAC and level are added only when the reported SSID contains a quote character.
     * Speed and IP are added whenever connection info exists, and the map is empty when there is
     * no manager.
     */
    val connectionDetails: Map<String, String>
        get() {
            val result = LinkedHashMap<String, String>()


            this.wifiManager?.let {
                val wifiManagerInfo = wifiManager!!.connectionInfo
                if (wifiManagerInfo != null) {
                    if (wifiManagerInfo.ssid.contains("\"")) {
                        val ssid = wifiManagerInfo.ssid.removeSurrounding("\"")
                        result["Wifi 名称"] = (ssid)

                        var mac: String? = null

                        // Below API 23 the MAC is read from WifiInfo; from 23 on, the interfaces
                        // are searched for one named wlan0 instead.
                        if (Build.VERSION.SDK_INT < 23) {
                            mac = wifiManager!!.connectionInfo.macAddress

                        } else {
                            try {
                                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                                for (nif in all) {
                                    if (nif.name.equals("wlan0", ignoreCase = true)) {
                                        // A wlan0 interface with no hardware address stops the
                                        // search, leaving mac null, which is shown as "unknown".
                                        val macBytes = nif.hardwareAddress ?: break

                                        val res1 = StringBuilder()
                                        for (b in macBytes) {
                                            // %02X on a Byte prints it as unsigned two-digit hex,
                                            // so six bytes become "AB:CD:...:EF:". The trailing
                                            // colon is removed below.
                                            res1.append(String.format("%02X:", b))
                                        }

                                        if (res1.isNotEmpty()) {
                                            res1.deleteCharAt(res1.length - 1)
                                        }
                                        mac = res1.toString()
                                        break
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }


                        result["Wifi mac地址"] = mac ?: "unknown"

                        val networkList = wifiManager!!.scanResults
                        if (networkList != null) {
                            for (network in networkList) {
                                if (network.SSID == ssid) {
                                    // Takes the first scan result with the same SSID and stores
                                    // its level without the sign, so -55 becomes "55". If no
                                    // result matches, the key is absent.
                                    result["Wifi level"] = Math.abs(network.level).toString()
                                    break

                                }
                            }
                        }

                    }
                    result["Wifi 速度"] = wifiManagerInfo.linkSpeed.toString() + " Mbps"
                    // Uses the same low-byte-first decoding as localIp.
                    val ip = Formatter.formatIpAddress(wifiManagerInfo.ipAddress)
                    result["Wifi Ip"] = ip
                }

            }


            return result
        }

    class WifiStateReceiver : BroadcastReceiver() {

        /**
         * Dispatches on the broadcast action. Scan results and the connected or disconnected
         * states rebuild the whole list; other connection states only update status text. Every
         * handled network state is re-posted under "conn_state".
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            when (action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // A missing extra defaults to UNKNOWN, which maps to 5. A state matching no
                    // branch leaves msgWhat at 0, which is still sent.
                    val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                    var msgWhat = 0
                    when (state) {
                        WifiManager.WIFI_STATE_ENABLED -> {
                            msgWhat = 4
                            // open wifi
                            scanWifi()
                        }

                        WifiManager.WIFI_STATE_DISABLING -> {
                            msgWhat = 2
                        }

                        WifiManager.WIFI_STATE_DISABLED -> {
                            msgWhat = 1
                        }

                        WifiManager.WIFI_STATE_ENABLING -> {
                            msgWhat = 3
                        }

                        WifiManager.WIFI_STATE_UNKNOWN -> {
                            msgWhat = 5
                        }

                    }
                    handler.sendEmptyMessage(msgWhat)
                    // the Wi-Fi tab reloads its list when Wi-Fi goes on or off
                    EventPoster.postEvent(state, "wifi_state")

                }
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    var resultsUpdated = false

                    if (Build.VERSION.SDK_INT >= 23) {
                        resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                    }

                    // The list is rebuilt on every scan broadcast, whatever resultsUpdated holds.
                    refreshWifiList()
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    // Returns without action when the network info or its detailed state is
                    // absent.
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO) ?: return
                    val detailedState = networkInfo.detailedState ?: return
                    // extraInfo is passed to updateStatus as the key, so it only marks an item
                    // whose ssid equals that string exactly.
                    val ssid = networkInfo.extraInfo
                    Log2.log("WFManager", detailedState)

                    when (detailedState) {
                        NetworkInfo.DetailedState.SCANNING -> {
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.AUTHENTICATING -> {
                            updateStatus(ssid, "身份验证中...")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.OBTAINING_IPADDR -> {
                            updateStatus(ssid, "获取地址信息...")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        // Connected and disconnected trigger a full rebuild, which also clears the
                        // transient status texts because fresh items carry the state from scan
                        // data.
                        NetworkInfo.DetailedState.CONNECTED -> {
                            refreshWifiList()
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.SUSPENDED -> {
                            updateStatus(ssid, "连接中断")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.DISCONNECTING -> {
                            updateStatus(ssid, "断开中...")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.DISCONNECTED -> {
                            refreshWifiList()
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.FAILED -> {
                            updateStatus(ssid, "连接失败")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.BLOCKED -> {
                            updateStatus(ssid, "wifi无效")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.VERIFYING_POOR_LINK -> {
                            updateStatus(ssid, "信号差")
                            EventPoster.postEvent(detailedState, "conn_state")
                        }
                        NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK -> {
                            // 仅在 API 17 及以上处理
                            if (Build.VERSION.SDK_INT >= 17) {
                                updateStatus(ssid, "强制登陆门户")
                                EventPoster.postEvent(detailedState, "conn_state")
                            }
                        }
                        else -> {
                        }
                    }
                }
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {

                    val wifiInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    // Returns without action unless the intent carries network info with a
                    // detailed state and a non-empty extraInfo.
                    if (wifiInfo == null || wifiInfo.detailedState == null) {
                        return
                    }

                    val ssid = wifiInfo.extraInfo

                    if (TextUtils.isEmpty(ssid)) {
                        return
                    }

                    // A missing extra defaults to -1. Only ERROR_AUTHENTICATING is reported as a
                    // wrong password; every other value gets the generic message.
                    val error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    if (error == WifiManager.ERROR_AUTHENTICATING) {
                        updateStatus(ssid, "密码错误")
                    } else {
                        updateStatus(ssid, "身份验证出现问题")
                    }
                }
                else -> {
                // nop
            }
            }
        }

    }


}
