/*
 * Sets up networking: a map from bean classes to handler classes lets getResponseHandler() build a fresh response
 * handler for a given response type. configureOkHttp adds 30-second timeouts, retry, persistent
 * cookies stored in SharedPreferences, and BODY-level logging. configureRetrofit sets the base URL
 * and a Gson converter.
 */
package app.download

import android.app.Application
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.misaren.wifi.config.EnvC
import com.vecharm.lychee.http.config.defaults.DownloadResponseHandler
import com.vecharm.lychee.http.config.defaults.ResponseBean
import com.vecharm.lychee.http.config.interfaces.ICoreConfig
import com.vecharm.lychee.http.config.interfaces.ResponseHandler
import com.vecharm.lychee.http.log.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpConfig(val context: Application) : ICoreConfig {

    private val responseHandles: HashMap<Class<*>, Class<out ResponseHandler<*>>> = HashMap()

    init {
        responseHandles[ResponseBean::class.java] = DownloadResponseHandler::class.java
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getResponseHandler(tClass: Class<T>): ResponseHandler<T> {
        // This takes the first registered class that tClass extends or implements. For example,
        // DownloadState extends ResponseBean, so it maps to DownloadResponseHandler.
        val tKey = responseHandles.keys.firstOrNull { it.isAssignableFrom(tClass) }
        // Falls back to the default handler when no registered bean class matches
        val handlerClass = tKey?.let { responseHandles[it] } ?: DownloadResponseHandler::class.java
        // This needs a no-argument constructor on the handler class, and it creates a new instance
        // on every call.
        return handlerClass.newInstance() as ResponseHandler<T>
    }

    override fun b(): e.s.a.a.a.b.b {
        return e.s.a.a.a.a.a()
    }

    fun configureOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        builder.cookieJar(
            PersistentCookieJar(
                SetCookieCache(), SharedPrefsCookiePersistor(context)
            )
        )
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        return builder
    }

    fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        // baseUrl is left unset when urlFromJNI(4) returns null.
        EnvC.instance.urlFromJNI(4).let {
            builder.baseUrl(HttpUrl.get(it))
        }
        val gson = Gson()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder
    }
}
