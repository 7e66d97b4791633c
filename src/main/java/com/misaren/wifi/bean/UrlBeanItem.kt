/*
 * Holds one url entry with its name, type and icon string.
 */
package com.misaren.wifi.bean

data class UrlBeanItem(
    val name: String,
    val type: String,
    val url: String,
    val icon:String
) {
    /**
     * Quotes each string field so empty values still show.
     */
    override fun toString(): String {
        return "UrlBeanItem(name='$name', type='$type', url='$url', icon='$icon')"
    }
}
