/*
 * Binds one MDeviceInfo to a list row. Invoking it on an f sets that row's top margin and attaches a
 * bind callback. For each bound holder, the callback writes the device address into tv_title and
 * the name into tv_content.
 */
package com.misaren.wifi.ui.device

import android.os.Parcelable
import android.widget.TextView
import com.misaren.wifi.bean.MDeviceInfo
import com.misaren.wifimarket.R
import app.model.group.ScreenUtils
import app.model.group.f
import app.model.group.x

class DeviceItemConfigurator(private val item: Parcelable) : (f) -> Unit {
    override fun invoke(adapterItem: f) {
        adapterItem.apply {
            marginTop = ScreenUtils.dp() * 1
            binder = (object : (x, Int, f, List<Any>) -> Unit {
                override fun invoke(
                    holder: x,
                    viewType: Int,
                    item2: f,
                    payloads: List<Any>
                ) {
                    val tvTitle: TextView? = holder.c(R.id.tv_title)
                    val tvContent: TextView? = holder.c(R.id.tv_content)
                    // Both casts throw if the wrapped Parcelable is not an MDeviceInfo; views
                    // missing from the holder are skipped by the safe calls.
                    tvTitle?.text = (item as MDeviceInfo).address
                    tvContent?.text = (item as MDeviceInfo).name
                }

            })
        }
    }
}
