/*
 * The Application named in the manifest: it keeps the static context the rest of the app reads,
 * as App.appContext and as App.getAppContext(), and starts the download helper (LycheeHttp) with
 * the app's network settings and the ad SDK holder.
 */
package com.misaren.wifi

import android.app.Application
import android.content.Context
import ad.loader.TtAdManagerHolder
import com.vecharm.lychee.http.core.LycheeHttp
import http.ServiceCreator

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        LycheeHttp.init(ServiceCreator.httpConfig, ServiceCreator.retrofit)
        TtAdManagerHolder.initSdk(this)
    }

    companion object {
        private lateinit var context: Context

        val appContext: Context
            @JvmName("appContext") get() = context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
