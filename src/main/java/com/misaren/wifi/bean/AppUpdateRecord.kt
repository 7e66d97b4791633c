/*
 * What the app remembers of an update offer (stored as JSON in AppConfig.appUpdate): the version
 * code and when it was offered, as yyyy-MM-dd HH:mm.
 */
package com.misaren.wifi.bean

import java.text.SimpleDateFormat
import java.util.Date

data class AppUpdateRecord @JvmOverloads constructor(
    val version_code: Int,
    val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
)
