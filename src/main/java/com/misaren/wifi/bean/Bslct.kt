/*
 * The bslct section of the online config; same shape as Defbslct and Cmasterlct.
 */
package com.misaren.wifi.bean

data class Bslct(
    val durl: String? = null,
    val hash: String? = null,
    val pkg: String? = null,
    val urlawaken: String? = null
)
