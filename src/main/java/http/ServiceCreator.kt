/*
 * Builds the app's one Retrofit from app.download.HttpConfig (OkHttp timeouts, cookies and
 * logging; the API base URL from EnvC and the Gson converter) and makes services from it.
 */
package http

import android.app.Application
import app.download.HttpConfig
import com.misaren.wifi.App
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ServiceCreator {

    val httpConfig: HttpConfig by lazy { HttpConfig(App.appContext as Application) }

    val retrofit: Retrofit by lazy {
        val client = httpConfig.configureOkHttp(OkHttpClient.Builder()).build()
        httpConfig.configureRetrofit(Retrofit.Builder().client(client)).build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
