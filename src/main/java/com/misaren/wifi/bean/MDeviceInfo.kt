/*
 * Holds an optional device name and address, parcelable through the Parcelize plugin.
 */
package com.misaren.wifi.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class MDeviceInfo(var name: String? = null, var address: String? = null) : Parcelable
