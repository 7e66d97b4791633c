/*
 * Pairs a nullable SSID with an Android network detailed state.
 */
package com.misaren.wifi.bean

import android.net.NetworkInfo

data class ConnState(
    val ssid: String?,
    var state: NetworkInfo.DetailedState
)
