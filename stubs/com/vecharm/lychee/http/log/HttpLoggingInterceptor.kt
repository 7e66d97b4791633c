/*
 * Stand-in for the Lychee HTTP library's logging interceptor: it logs each request and response
 * (line, headers, and for BODY a text body up to 64 KB) to Logcat under the tag "LycheeHttp".
 */
package com.vecharm.lychee.http.log

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class HttpLoggingInterceptor(private val tag: String? = null) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    var level: Level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val logTag = tag ?: "LycheeHttp"
        Log.d(logTag, "--> ${request.method()} ${request.url()}")
        if (level >= Level.HEADERS) Log.d(logTag, request.headers().toString())
        val body = request.body()
        if (level == Level.BODY && body != null && isText(body.contentType()?.toString())) {
            val buffer = Buffer()
            body.writeTo(buffer)
            Log.d(logTag, buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Log.d(logTag, "<-- ${response.code()} ${request.url()} (${(System.nanoTime() - start) / 1_000_000} ms)")
        if (level >= Level.HEADERS) Log.d(logTag, response.headers().toString())
        if (level == Level.BODY && isText(response.header("Content-Type"))) {
            Log.d(logTag, response.peekBody(65536).string())
        }
        return response
    }

    private fun isText(contentType: String?) =
        contentType != null && (contentType.startsWith("text/") || contentType.contains("json"))
}
