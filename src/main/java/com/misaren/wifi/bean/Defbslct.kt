/*
 * Holds four string fields; save stores a JSON copy of one in AppConfig.configDef.
 */
package com.misaren.wifi.bean

import app.config.AppConfig
import com.google.gson.Gson

data class Defbslct(
    val durl: String,
    val hash: String,
    val pkg: String,
    val urlawaken: String
) {

    /**
     * Serializes the argument rather than this instance; any exception is printed and dropped,
     * leaving the stored value unchanged.
     */
    fun save(defbslct: Defbslct) {
        try {
            val json = Gson().toJson(defbslct)
            AppConfig.configDef = json
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
