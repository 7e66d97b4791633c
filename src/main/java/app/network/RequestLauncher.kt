/*
 * Runs API calls described by a builder DSL inside a caller's coroutine scope, using one lazily
 * built ApiService. launchRequest copies the DSL's request and callbacks into one builder. It then
 * calls start, runs the request off the main thread, sends the reply to a success or error
 * handler, and always calls finish.
 */
package app.network

import ad.loader.AdUploader
import http.ServiceCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

object RequestLauncher {

    @JvmField
    val instance: RequestLauncher = this

    /**
     * The service is created on first access and then reused by every caller.
     */
    val apiService by lazy(ApiServiceFactory)

    private object ApiServiceFactory : () -> ApiService {
        override fun invoke(): ApiService {
            return ServiceCreator.create(ApiService::class.java)
        }
    }

    /**
     * 封装一个请求DSL
     */
    @JvmStatic
    fun <T> launchRequest(
        viewModelScope: CoroutineScope,
        ignoreNull: Boolean,
        apiDSL: RequestBuilder<T>.() -> Unit
    ) {
        val requestBuilder = RequestBuilder<T>()
        // Each wrapper applies apiDSL to a new builder and takes the matching handler from it, so
        // the DSL block runs again on every wrapper call.
        requestBuilder.request {
            RequestBuilder<T>().apply(apiDSL).request()
        }

        // Only one of the two success handlers is set; the other stays null.
        when (ignoreNull) {
            true -> requestBuilder.nullableSuccess = {
                RequestBuilder<T>().apply(apiDSL).nullableSuccess?.invoke(it)
            }
            false -> requestBuilder.success = {
                RequestBuilder<T>().apply(apiDSL).success?.invoke(it)
            }
        }

        requestBuilder.start = {
            RequestBuilder<T>().apply(apiDSL).start?.invoke()
        }
        requestBuilder.error = {
            RequestBuilder<T>().apply(apiDSL).error?.invoke(it)
        }
        requestBuilder.finish =
        { RequestBuilder<T>().apply(apiDSL).finish?.invoke() }

        // start, the handlers and finish run on Main; only request() runs on IO.
        viewModelScope.launch(Dispatchers.Main) {
            requestBuilder.start?.invoke()
            try {
                //确保在子线程
                val response = withContext(Dispatchers.IO) {
                    requestBuilder.request()
                }
                if (response.status == 200) {
                    if (ignoreNull) {
                        requestBuilder.nullableSuccess?.invoke(response.data)
                    } else {
                        // With ignoreNull false, a status of 200 with null data goes to error
                        // rather than success.
                        if (response.data == null) {
                            requestBuilder.error?.invoke(Exception("数据解析异常"))
                        } else {
                            requestBuilder.success?.invoke(response.data)
                        }
                    }
                } else {
                    // Any other status, such as 500, becomes an error carrying the status and msg.
                    requestBuilder.error?.invoke(Exception("status:${response.status} ,msg:${response.msg}"))
                }
            } catch (e: Exception) {
                // Exceptions from request() or the success handlers are logged and passed to
                // error, and finish still runs afterwards.
                Logger.log("MyDeal", e.message)
                requestBuilder.error?.invoke(e)
            } finally {
                requestBuilder.finish?.invoke()
            }
        }
    }

    /**
     * Reports an ad event (ad slot bidId, event typeId) to the server's action log, in scope.
     */
    @JvmStatic
    fun report(bidId: Int, typeId: Int, scope: CoroutineScope, ignoreNull: Boolean) =
        launchRequest(scope, ignoreNull, AdUploader(bidId, typeId))
}
