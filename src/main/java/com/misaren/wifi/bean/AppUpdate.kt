/*
 * The update record the server answers to an update check: the newest version, its text, the
 * APK address and MD5, and whether the update is forced.
 */
package com.misaren.wifi.bean

data class AppUpdate(
    val version_name: String,
    val version_code: Int,
    val description: String,
    val apk_url: String,
    val must_update: Boolean,
    val hash: String
)
