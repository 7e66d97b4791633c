/*
 * Handles the clicks that ConnScreenPopup wires up, reading the popup's views and fields at click
 * time and starting connections through WifiHelper. kind picks the action: 1 runs the popup's b(),
 * 2 is manual entry, where the name, type and password come from text fields, and any other value
 * connects to popup.wifi. The choice between connect calls depends on connType and on whether the
 * network is locked or saved.
 */
package com.misaren.wifi.ui.wifi

import android.view.View
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.misaren.wifimarket.R

import app.toast.ToastController
import app.wifi.WifiHelper
import util.wifi.WifiConfigUtil

/**
 * Any kind other than 1 or 2 dereferences popup.wifi, so it may only be given when the popup holds
 * a network.
 */
class ClickHandler(private val kind: Int, private val popup: ConnScreenPopup) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when {
            kind == 1 -> {
                popup.dismiss()
            }
            kind == 2 -> {
                (popup.findViewById<TextView>(R.id.tv_password_type)).text.run {
                    // A type equal to the last security entry connects with an empty type and the
                    // trimmed password, and the name is not checked for emptiness.
                    if (this == popup.securityTypes.last()) {
                        WifiHelper.connectToNetwork(
                            popup.findViewById<TextInputEditText>(R.id.et_name).text.toString(),
                            "",
                            (popup.findViewById<TextInputEditText>(R.id.et_password).text
                                .toString().trim())
                        )
                    } else {
                        // Any other type needs both the name and the password, and either one
                        // being empty shows the same toast; here the password is passed untrimmed.
                        popup.findViewById<TextInputEditText>(R.id.et_name).text.toString().run name@{
                            if (isNotEmpty()) {
                                popup.findViewById<TextInputEditText>(R.id.et_password).text.toString()
                                    .run {
                                        if (isNotEmpty())
                                            WifiHelper.connectToNetwork(
                                                this@name,
                                                popup.findViewById<TextView>(R.id.tv_password_type).text.toString(),
                                                this
                                            )
                                        else {
                                            ToastController(
                                                popup.fragment.requireActivity(),
                                                "wifi名称或者密码为空",
                                                0,
                                                0,
                                                null
                                            ).show()
                                        }
                                    }
                            } else {
                                ToastController(
                                    popup.fragment.requireActivity(),
                                    "wifi名称或者密码为空",
                                    0,
                                    0,
                                    null
                                ).show()
                            }
                        }
                    }
                }
            }
            else -> {
                // The button is disabled first so that repeated taps cannot start a second
                // attempt; the popup's state handler re-enables it on failure, on disconnect, or
                // when a different SSID connects.
                popup.findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                // With connType 1, a locked and saved network goes through addWifiConfig with an
                // empty password, and the result is passed to enableNetwork as the network id.
                if (popup.connType == 1) {
                    if (popup.wifi!!.isLocked)
                        if (popup.wifi.isSaved) {
                            // If wifiManager is null, nothing is started and no state is posted.
                            WifiHelper.wifiManager?.run {
                                enableNetwork(
                                    WifiConfigUtil.addWifiConfig(
                                        this,
                                        popup.wifi.ssid,
                                        popup.wifi.capabilities,
                                        ""
                                    ),
                                    true
                                )
                                WifiHelper.updateStatus(
                                    popup.wifi.ssid,
                                    "开始连接..."
                                )
                            }
                        } else {
                            // Locked but unsaved: the typed password is used.
                            WifiHelper.connect(
                                popup.wifi,
                                popup.findViewById<TextInputEditText>(R.id.et_password).text.toString()
                            )
                        }
                    else {
                        WifiHelper.connect(popup.wifi, "")
                        WifiHelper.updateStatus(
                            popup.wifi.ssid,
                            "开始连接..."
                        )
                    }
                } else {
                    // For any other connType, a locked network always uses the typed password,
                    // even when it is saved.
                    if (popup.wifi!!.isLocked)
                        WifiHelper.connect(
                            popup.wifi,
                            popup.findViewById<TextInputEditText>(R.id.et_password).text
                                .toString()
                        )
                    else {
                        WifiHelper.connect(popup.wifi, "")
                        WifiHelper.updateStatus(
                            popup.wifi.ssid,
                            "开始连接..."
                        )
                    }
                }
            }
        }
    }
}
