/*
 * Carries one label record's id, text, image and link fields.
 */
package com.misaren.wifi.bean

//悬浮球标签
data class Floatlabel(
    val appid: Int,
    val con: String,
    val create_time: String,
    val id: Int,
    val imageurl: String,
    val pinyin: String,
    val title: String,
    val url: String
) {
    /**
     * Lists every field and wraps string values in single quotes, unlike the generated data-class
     * form.
     */
    override fun toString(): String {
        return "Floatlabel(appid=$appid, con='$con', create_time='$create_time', id=$id, imageurl='$imageurl', pinyin='$pinyin', title='$title', url='$url')"
    }
}
