/*
 * Builds a count record for one motion id, stamping today's date as an integer and reading the
 * channel lazily.
 */
package com.misaren.wifi.bean

import com.misaren.wifi.App
import app.log.Logger
import app.update.UpdateHelper
import java.text.SimpleDateFormat
import java.util.Date

class CountAppBean(
    var motion_id: Int,
    var motion_clicks: Int,
    var motion_shows: Int
) {

    var channel_id: Int = 0
    var id: Int = 0
    var appid: Int = 11
    /**
     * Looked up from the app context only on first access.
     */
    val channel: String by lazy {
        UpdateHelper.getChannel(
            App.getAppContext()
        )
    }
    var day: Int = 0
    init {

        val currentTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyyMMdd")
        Logger.log("TimeUtils", formatter.format(Date(currentTime)))
        val str = formatter.format(Date(currentTime))
        // Formatted in the default time zone; the eight-digit yyyyMMdd string always fits in an
        // Int.
        day = str.toInt()
    }

}
