/*
 * Generic response envelope; Gson fills data, status and msg from the JSON keys of the same names.
 */
package com.misaren.wifi.bean

import com.google.gson.annotations.SerializedName

data class ResponseWrapper<T>(
    @SerializedName("data")
    val data: T?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val msg: String)
