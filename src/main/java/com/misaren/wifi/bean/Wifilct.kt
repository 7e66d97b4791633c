/*
 * Every field is optional: urlawaken defaults to an empty string, the rest to null.
 */
package com.misaren.wifi.bean

data class Wifilct(
    val durl: String? = null,
    val hash: String? = null,
    val pkg: String? = null,
    val urlawaken: String? = ""
)
