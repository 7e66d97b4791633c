/*
 * Holds four string fields; save stores a JSON copy of one in AppConfig.configCmast.
 */
package com.misaren.wifi.bean

import app.config.AppConfig
import com.google.gson.Gson

data class Cmasterlct(
    val durl: String,
    val hash: String,
    val pkg: String,
    val urlawaken: String
) {
    /**
     * Serializes the argument rather than this instance; any exception is printed and dropped,
     * leaving the stored value unchanged.
     */
    fun save(cmasterlct: Cmasterlct) {
        try {
            val json = Gson().toJson(cmasterlct)
            AppConfig.configCmast = json
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
