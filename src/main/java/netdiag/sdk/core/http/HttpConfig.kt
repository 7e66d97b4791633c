/*
 * What one net-probe batch runs: callers add probe types, then build() (or start()) fixes the
 * list the SDK runs for its next probe. (Not app.download.HttpConfig, the Retrofit settings.)
 */
package netdiag.sdk.core.http

import app.http.ProbeType

class HttpConfig {
    val probeTypes: MutableList<ProbeType> = ArrayList()

    /** The probe types as build() fixed them; empty until then. */
    var types: List<ProbeType> = emptyList()
        private set

    fun build(): HttpConfig {
        types = probeTypes.toList()
        return this
    }

    fun start(): HttpConfig = build()
}
