/*
 * One ad switch of the online config, kept as a row of the Adenableds table: the slot's pinyin
 * code, whether it is enabled (1) and how many times it may show.
 */
package com.misaren.wifi.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Adenableds")
data class Adenabled(
    val appid: Int,
    val enabled: Int,
    @PrimaryKey
    val id: Int,
    val name: String?,
    val num: Int,
    val pinyin: String = ""
)
