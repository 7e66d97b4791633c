/*
 * Singleton that turns system connectivity changes into ConnectionEvent values and calls listener
 * methods by reflection. init2 must run first: it stores the Application and registers a network
 * callback on API 21 and later, or a connectivity broadcast receiver on older levels. register
 * scans a target's declared methods for one that takes a single ConnectionEvent and stores it in
 * listenerMap. Each change is mapped to an event and passed to dispatch, which calls every stored
 * method whose filter contains that event.
 */
package com.misaren.comm.net

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import common.network.monitor.model.ConnectionEvent
import common.network.monitor.model.ListenerInfo
import common.network.monitor.model.NetworkTypeUtil
import java.lang.reflect.InvocationTargetException

class NetWorkMonitorManager private constructor() {
    /**
     * Keyed by the target object, so registering the same target again replaces its entry; targets
     * without a matching method are never added.
     */
    var listenerMap: MutableMap<Any, ListenerInfo>? = HashMap()

    var application: Application? = null

    /**
     * 监听网络状态的广播接收器
     */
    var networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(ConnectivityManager.CONNECTIVITY_ACTION, ignoreCase = true)) {
                val netType: Int = NetworkTypeUtil.getNetworkType(context)
                // Network type 0 maps to NONE, 1 maps to WIFI, and any other value maps to GPRS;
                // the callback below uses the same mapping.
                val event = when (netType) {
                    0 -> ConnectionEvent.NONE
                    1 -> ConnectionEvent.WIFI
                    else -> ConnectionEvent.GPRS
                }
                dispatch(this@NetWorkMonitorManager, event)
            }
        }
    }

    fun init2(application: Application?) {
        this.application = application
        // The !! makes a null application throw here, after it has already been stored.
        val cm = application!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 注册网络状态变化的监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Reading value builds the callback on first use; on these API levels the factory
            // never returns null.
            networkCallback.value?.let { cm.registerDefaultNetworkCallback(it) }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val request = NetworkRequest.Builder().build()
            networkCallback.value?.let { cm.registerNetworkCallback(request, it) }
        } else {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            application.registerReceiver(networkReceiver, filter)
        }

    }

    fun register(target: Any) {
        // Registration throws unless init2 has already stored an application.
        if (application == null) {
            throw NullPointerException("application can not be null,please call the method init(Application application) to add the Application")
        }
        //遍历目标类中的所有声明方法
        var listenerInfo: ListenerInfo? = null
        for (method in target.javaClass.declaredMethods) {
            // On API 26 and later, parameterCount skips other methods early; on older levels the
            // size check below does the same filtering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && method.parameterCount != 1) {
                continue
            }
            val parameters: Array<Class<*>> = method.parameterTypes
            //限制方法的参数是一个，并且是ConnectionEvent类型的
            if (parameters.size == 1) {
                val parameter: Class<*> = parameters[0]
                // Parameter types are compared by class name rather than by class identity.
                if (parameter.name == ConnectionEvent::class.java.name) {
                    //如果都满足了，读取该方法上的@NetWorkMonitor注解
                    val annotation = method.getAnnotation(NetWorkMonitor::class.java) as NetWorkMonitor?
                    listenerInfo = ListenerInfo()
                    // A matching method is kept even without the annotation; only when the
                    // annotation is present does its filter replace the one ListenerInfo starts
                    // with.
                    if (annotation != null) {
                        listenerInfo.monitorFilter = annotation.monitorFilter
                    }
                    listenerInfo.method = method
                    listenerInfo.target = target
                    // Only the first matching method is used, and getDeclaredMethods returns
                    // methods in no fixed order.
                    break
                }
            }
        }
        if (listenerInfo != null) {
            listenerMap!![target] = listenerInfo
        }
    }

    /**
     * Created by NetworkCallbackFactory on first access in init2.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private val networkCallback = lazy(NetworkCallbackFactory())

    companion object {
        // The getter creates the manager on first read and returns the same instance afterwards;
        // outside code cannot replace it.
        var instance: NetWorkMonitorManager? = null
            get() {
                if (field == null) {
                    field = NetWorkMonitorManager()
                }
                return field
            }
            private set

        private fun dispatch(manager: NetWorkMonitorManager, event: ConnectionEvent) {
            val listeners: Set<Any> = manager.listenerMap!!.keys
            for (target in listeners) {
                // Keys with no entry are skipped.
                val info: ListenerInfo = manager.listenerMap!![target] ?: continue
                // Exceptions thrown inside a listener arrive wrapped as InvocationTargetException
                // and are printed, so the loop goes on to the next target.
                try {
                    val monitorFilter = info.monitorFilter
                    // The break calls the method at most once per event, even if the filter
                    // repeats that event.
                    for (filterEvent in monitorFilter) {
                        if (filterEvent == event) {
                            info.method?.invoke(info.target, event)
                            break
                        }
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
    }


    private inner class NetworkCallbackFactory : Function0<NetworkCallbackFactory.NetworkChangeCallback?> {
        override fun invoke(): NetworkChangeCallback? {
            // Returns null below API 21, where init2 uses the broadcast receiver instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) NetworkChangeCallback() else null
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // The type is read again from the application context rather than derived from the
                // network passed in.
                val netType: Int = NetworkTypeUtil.getNetworkType(application)
                val event = when (netType) {
                    0 -> {
                        ConnectionEvent.NONE
                    }
                    1 -> ConnectionEvent.WIFI
                    else -> {
                        ConnectionEvent.GPRS
                    }
                }
                dispatch(this@NetWorkMonitorManager, event)
            }

            /**
             * The losing, unavailable, capability and link callbacks only call super and send no
             * event.
             */
            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Losing a network always sends NONE without checking the type again.
                dispatch(this@NetWorkMonitorManager, ConnectionEvent.NONE)
            }

            override fun onUnavailable() {
                super.onUnavailable()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)

            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
            }

        }


    }
}
