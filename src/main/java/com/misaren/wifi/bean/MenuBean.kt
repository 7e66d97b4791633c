/*
 * Describes one menu entry: its label, its icon, where it leads, its group and position, and flags
 * for showing tips and allowing edits.
 */
package com.misaren.wifi.bean

import android.annotation.SuppressLint
import androidx.annotation.ColorInt

/**
 * The caller picks the types of name and img, and both may be null; every other field can change
 * and has a default.
 */
data class MenuBean<T, I>(
    val name: T?,
    val img: I?,
    var destinationId: Int? = null,
    var destination: String? = null,
    var group: String = "",
    var position: Int = 0,
    var showTips: Boolean = false,
    var canEdit: Boolean = false,
    var eventStr: String? = "",
    @SuppressLint("ResourceAsColor")
    @ColorInt
    var bgColorInt: Int = android.R.color.white,
    /** The entry's name in the tool configuration (UtilsFragment's key, WifiFragment's configKey). */
    var key: String? = null
) {
    /** The form WifiFragment builds its tiles with: url is the destination, tag the group. */
    constructor(name: T?, img: I?, destinationId: Int? = null, url: String? = null, tag: String, configKey: String) :
        this(name, img, destinationId, url, tag, key = configKey)

    /** The form WifiItemPopup builds its tiles with: nav is the destination id, data the group. */
    constructor(title: T?, icon: I?, url: String? = null, nav: Int? = null, data: String) :
        this(title, icon, nav, url, data)
}
