/*
 * The state of the device's connection, as events carry it: NetWorkMonitorManager dispatches
 * WIFI, GPRS (any mobile network) and NONE to its listeners; the "NETWORK_STATE" bus event that
 * the Wi-Fi screen follows carries CONNECTED (on Wi-Fi), MOBILE and NOT_AVALIAE (no network).
 */
package common.network.monitor.model

enum class ConnectionEvent {
    GPRS, WIFI, NONE, CONNECTED, MOBILE, NOT_AVALIAE
}
