/*
 * Holds one search result entry; equality and hashing cover all five fields.
 */
package com.misaren.wifi.bean

data class Searchpl(
    val appid: Int,
    val id: Int,
    val name: String,
    val pinyin: String,
    val url: String
) {
    /**
     * Quotes string fields so empty values stay visible.
     */
    override fun toString(): String {
        return "Searchpl(appid=$appid, id=$id, name='$name', pinyin='$pinyin', url='$url')"
    }
}
