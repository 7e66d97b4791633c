/*
 * The Application named in the manifest: it keeps the static context the rest of the app reads,
 * as App.appContext and as App.getAppContext().
 */
package com.misaren.wifi

import android.app.Application
import android.content.Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private lateinit var context: Context

        val appContext: Context
            @JvmName("appContext") get() = context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
