/*
 * The Application named in the manifest: it keeps the static context the rest of the app reads,
 * as App.appContext and as App.getAppContext(), and starts the download helper (LycheeHttp) with
 * the app's network settings, the ad SDK holder and the network monitor, whose changes it hands
 * on to the screens as the "NETWORK_STATE" event.
 */
package com.misaren.wifi

import android.app.Application
import android.content.Context
import ad.loader.TtAdManagerHolder
import com.vecharm.lychee.http.core.LycheeHttp
import app.event.EventPoster
import com.misaren.comm.net.NetWorkMonitor
import com.misaren.comm.net.NetWorkMonitorManager
import common.network.monitor.model.ConnectionEvent
import http.ServiceCreator

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        LycheeHttp.init(ServiceCreator.httpConfig, ServiceCreator.retrofit)
        TtAdManagerHolder.initSdk(this)
        NetWorkMonitorManager.instance!!.init2(this)
        NetWorkMonitorManager.instance!!.register(this)
    }

    /**
     * The monitor's Wi-Fi, mobile and no-network changes go out as CONNECTED, MOBILE and
     * NOT_AVALIAE, the values the Wi-Fi screen reads under "NETWORK_STATE".
     */
    @NetWorkMonitor
    fun onNetworkChanged(event: ConnectionEvent) {
        val state = when (event) {
            ConnectionEvent.WIFI -> ConnectionEvent.CONNECTED
            ConnectionEvent.GPRS -> ConnectionEvent.MOBILE
            else -> ConnectionEvent.NOT_AVALIAE
        }
        EventPoster.postEvent(state, "NETWORK_STATE")
    }

    companion object {
        private lateinit var context: Context

        val appContext: Context
            @JvmName("appContext") get() = context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
