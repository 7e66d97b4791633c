/*
 * One listener NetWorkMonitorManager calls: the target, its method taking a ConnectionEvent, and
 * the events it wants (those @NetWorkMonitor names, or by default the three the manager sends).
 */
package common.network.monitor.model

import java.lang.reflect.Method

class ListenerInfo {
    var monitorFilter: Array<ConnectionEvent> =
        arrayOf(ConnectionEvent.GPRS, ConnectionEvent.WIFI, ConnectionEvent.NONE)
    var method: Method? = null
    var target: Any? = null
}
