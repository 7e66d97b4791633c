/*
 * One Gson instance, built on first use and shared after that.
 */
package app.cache

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson by lazy {
        Gson()
    }
}
