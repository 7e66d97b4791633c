/*
 * The net-probe SDK's error hook: a probe that fails (no route, no name, a dropped connection) is
 * handed here, and this one passes it to RequestReporter.logError, which tells the batch's
 * listener through onError on the main thread.
 */
package app.check

import app.http.ProbeType
import app.http.RequestReporter

open class ErrorCallback {
    open fun onError(type: ProbeType, e: Exception) {
        RequestReporter.logError("${type.getName()}: ${e.message ?: e.javaClass.simpleName}")
    }
}
