/*
 * The server addresses of the app by number: 4 the API base, 7 the web search page, 8 the
 * speed-test download file, 9 the speed-test upload. They are settings the app ships
 * (res/values/env.xml); an unknown number gives an empty string.
 */
package com.misaren.wifi.config

import com.misaren.wifi.App
import com.misaren.wifimarket.R

class EnvC private constructor() {

    fun urlFromJNI(index: Int): String {
        val id = when (index) {
            4 -> R.string.env_url_4
            7 -> R.string.env_url_7
            8 -> R.string.env_url_8
            9 -> R.string.env_url_9
            else -> return ""
        }
        return App.getAppContext().getString(id)
    }

    companion object {
        val instance: EnvC by lazy { EnvC() }
    }
}
