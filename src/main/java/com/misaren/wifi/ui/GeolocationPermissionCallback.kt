/*
 * Grants a web page's location request for its origin, without keeping the grant, once the user
 * confirms a popup.
 */
package com.misaren.wifi.ui

import android.webkit.GeolocationPermissions

import com.lxj.xpopup.interfaces.OnConfirmListener

class GeolocationPermissionCallback(private val callback: GeolocationPermissions.Callback?, private val origin: String?) :
    OnConfirmListener {
    override fun onConfirm() {
        callback?.invoke(origin, true, false)
    }

}
