/*
 * The request DSL that RequestLauncher runs: the request to send and the handlers for its
 * outcome (start, success, success that accepts null data, error, finish). Callers set each part
 * under one of several names (request/fetch, success/onSuccess/doOnSuccess,
 * successOrNull/onMessage, error/onError/doOnError, onStart).
 */
package app.network

import com.misaren.wifi.bean.ResponseWrapper

class RequestBuilder<T> {

    private var requestBlock: (suspend () -> ResponseWrapper<T>?)? = null

    var success: ((T) -> Unit)? = null

    var nullableSuccess: ((T?) -> Unit)? = null

    /** The value an error handler returns is not used. */
    var error: ((Exception) -> Any?)? = null

    var start: (() -> Unit)? = null

    var finish: (() -> Unit)? = null

    var doOnSuccess: ((T) -> Unit)?
        get() = success
        set(value) {
            success = value
        }

    var doOnError: ((Exception) -> Any?)?
        get() = error
        set(value) {
            error = value
        }

    fun request(block: suspend () -> ResponseWrapper<T>?) {
        requestBlock = block
    }

    fun fetch(block: suspend () -> ResponseWrapper<T>?) = request(block)

    /**
     * Sends the request; a request that was never set, or that answers nothing, fails with a
     * NullPointerException like any other failed request.
     */
    suspend fun request(): ResponseWrapper<T> = requestBlock!!.invoke()!!

    fun success(handler: (T) -> Unit) {
        success = handler
    }

    fun onSuccess(handler: (T) -> Unit) = success(handler)

    fun successOrNull(handler: (T?) -> Unit) {
        nullableSuccess = handler
    }

    fun onMessage(handler: (T?) -> Unit) = successOrNull(handler)

    fun error(handler: (Exception) -> Any?) {
        error = handler
    }

    fun onError(handler: (Exception) -> Any?) = error(handler)

    fun onStart(handler: () -> Unit) {
        start = handler
    }
}
