/*
 * One ping run: the host, how many packets and the timeout in seconds, the buffer that collects
 * the output, and the outcome PingUtil fills in (whether it answered, the round-trip time).
 */
package com.misaren.wifi.bean

data class PingNetEntity(
    val host: String,
    val pingCount: Int,
    val timeoutSec: Int,
    val result: StringBuffer
) {
    var isResult: Boolean = false
    var pingTime: String = ""

    override fun toString(): String {
        return "PingNetEntity(host=$host, pingCount=$pingCount, timeoutSec=$timeoutSec, isResult=$isResult, pingTime=$pingTime, result=$result)"
    }
}
