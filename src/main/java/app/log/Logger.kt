/*
 * The app's one logger. Every log call, whatever name its file imports it under, ends here and
 * writes one debug line: the values joined with spaces, under the given tag.
 */
package app.log

import android.util.Log

object Logger {

    @JvmStatic
    fun log(tag: String?, vararg msg: Any?) {
        Log.d(tag, msg.joinToString(" "))
    }

    @JvmStatic
    fun Log2(tag: String?, vararg msg: Any?) = log(tag, *msg)

    @JvmStatic
    fun d(tag: String?, vararg msg: Any?) = log(tag, *msg)

    @JvmStatic
    fun debug(tag: String?, vararg msg: Any?) = log(tag, *msg)
}
