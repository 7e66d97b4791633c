/*
 * The net-probe SDK: one process-wide SdkContext (AppHolder.sdk, AppHolder.SdkContext.instance,
 * SdkContext.getInstance()). probe(url, listener) runs the batch its HttpConfig built, off the
 * main thread, one probe after another: HTTP fetches the URL through httpFetcher and measures the
 * time, the bytes and the speed; NET resolves the URL's host and finds the address this device
 * goes out from and the country of the network it is registered on. Each result goes to
 * RequestReporter.dispatch, which tells the listener and calls onTotal once the batch is in; a
 * probe that fails goes to callback, which reports it through RequestReporter.logError.
 */
package netdiag.sdk.core

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import app.check.ErrorCallback
import app.check.HttpStringFetcher
import app.fetch.DataFetcher
import app.fetch.FetchRequest
import app.http.HttpException
import app.http.ProbeType
import app.http.RequestReporter
import app.http.ResponseListener
import app.http.callback.ParamLookup
import app.log.Logger
import app.http.model.RequestParams
import app.util.ElapsedClock
import netdiag.sdk.core.http.HttpConfig
import org.json.JSONObject
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppHolder {

    @JvmField
    val sdk = SdkContext.instance

    class SdkContext private constructor() {

        /** How many results the running batch waits for before onTotal. */
        class Batch(@JvmField val expectedCount: Int)

        var appContext: Context? = null
        var context: Context?
            get() = appContext
            set(value) {
                appContext = value
            }
        var debugEnabled = false
        var debug: Boolean
            get() = debugEnabled
            set(value) {
                debugEnabled = value
            }
        var callback = ErrorCallback()
        var httpFetcher: DataFetcher<String> = HttpStringFetcher()
        var httpConfig = HttpConfig()

        @JvmField
        var listener: ResponseListener? = null
        @JvmField
        var startTime = 0L
        @JvmField
        var batch: Batch? = null
        /** Whether the last NET probe found the device on a network registered in China. */
        @JvmField
        var china = false

        private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "net-probe").apply { isDaemon = true }
        }

        fun probe(url: String, listener: ResponseListener) {
            val types = httpConfig.types
            this.listener = listener
            // A batch that failed part-way never reached onTotal; its partial results go.
            RequestReporter.resultJson = null
            RequestReporter.requestCount = 0
            batch = Batch(types.size)
            startTime = System.currentTimeMillis()
            executor.execute {
                for (type in types) {
                    when (type) {
                        ProbeType.HTTP -> probeHttp(url)
                        ProbeType.NET -> probeNet(url)
                    }
                }
            }
        }

        fun requestData(url: String, listener: ResponseListener) = probe(url, listener)

        /** With debugEnabled, each result is also logged. */
        private fun report(type: ProbeType, result: JSONObject) {
            if (debugEnabled) Logger.log("net-probe", type.getName(), result)
            RequestReporter.dispatch(type, result)
        }

        private fun probeHttp(url: String) {
            val start = System.currentTimeMillis()
            httpFetcher.setRequest(FetchRequest(url)).loadData(object : DataFetcher.DataCallback<String> {
                override fun onDataReady(data: String) {
                    val time = ElapsedClock.elapsedSince(start).coerceAtLeast(1)
                    val bytes = data.toByteArray().size.toLong()
                    val result = JSONObject()
                    result.put("url", url)
                    // HttpStringFetcher hands on the body of a 2xx answer only.
                    result.put("responseCode", 200)
                    result.put("totalTime", "${time}ms")
                    result.put("size", bytes)
                    result.put("speed", "${bytes * 1000 / time / 1024}KB/s")
                    report(ProbeType.HTTP, result)
                }

                override fun onLoadFailed(e: Exception) {
                    if (e is HttpException) {
                        val result = JSONObject()
                        result.put("url", url)
                        result.put("responseCode", e.code)
                        result.put("message", e.message)
                        result.put("totalTime", "${ElapsedClock.elapsedSince(start)}ms")
                        report(ProbeType.HTTP, result)
                    } else {
                        callback.onError(ProbeType.HTTP, e)
                    }
                }
            })
        }

        private fun probeNet(url: String) {
            try {
                val host = Uri.parse(url).host ?: throw IllegalArgumentException("no host in $url")
                val address = InetAddress.getByName(host)
                // Connecting a datagram socket sends nothing; it only picks the route, and so the
                // local address traffic to the host leaves from.
                val outputIp = DatagramSocket().use { socket ->
                    socket.connect(address, 80)
                    socket.localAddress.hostAddress
                }
                val params = RequestParams()
                params.jsonObject.put("host", host)
                params.jsonObject.put("hostIp", address.hostAddress)
                params.jsonObject.put("outputIp", outputIp)
                ParamLookup {
                    val telephony = appContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    telephony?.networkCountryIso?.uppercase()
                }.into { country ->
                    params.jsonObject.put("outputIpCountry", country)
                }
                china = params.jsonObject.optString("outputIpCountry") == "CN"
                report(ProbeType.NET, params.toJSONObject())
            } catch (e: Exception) {
                callback.onError(ProbeType.NET, e)
            }
        }

        companion object {
            @JvmField
            val instance = SdkContext()

            @JvmStatic
            fun getInstance(): SdkContext = instance
        }
    }
}
