/*
 * The edit popup a long press on an editable menu tile opens above its icon (MenuItem): it shows
 * custom_attach_popup and keeps the tile and the list it sits in.
 */
package com.misaren.wifi.widget

import android.content.Context
import app.model.group.AdapterItem
import app.model.group.ItemContext
import com.lxj.xpopup.core.AttachPopupView
import com.misaren.wifimarket.R

class CustomAttachPopup(context: Context, val itemContext: ItemContext?, val item: AdapterItem) :
    AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.custom_attach_popup
}
