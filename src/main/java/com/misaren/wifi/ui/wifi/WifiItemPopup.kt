/*
 * Builds a centered popup of action tiles for one scanned network. l() puts the SSID in the title,
 * wires the cancel button and the list, then chooses the tiles. The connected network gets speed,
 * safety-check and detail tiles; any other network gets one or two connect tiles from
 * setNolinkMenu. Each connect tile opens a ConnScreenPopup with a configuration whose callback
 * checks that popup's canBack flag. The grid's column count is set only after the tiles exist,
 * because it comes from their number.
 */
package com.misaren.wifi.ui.wifi

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ConfigViewModel
import app.menu.MenuItem
import app.wifi.WifiHelper
import app.wifi.WifiItem
import app.ui.base.BaseFragment
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.model.group.ScreenUtils
import app.util.common.ext.FileUtils
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.misaren.wifimarket.R.id as wifiId
import com.misaren.wifi.bean.MenuBean
import com.misaren.wifimarket.R
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback

@SuppressLint("ViewConstructor")
class WifiItemPopup(
    private val fragment: BaseFragment,
    private val configModel: ConfigViewModel,
    private val wifi: WifiItem
) :
    CenterPopupView(fragment.requireActivity()) {

    /**
     * Shared tile list: setNolinkMenu and addDefaultMenus append to it, the RecyclerView shows it,
     * and l() reads its size for the grid span.
     */
    private val adapter = ItemContext()

    /**
     * Both call sites pass wifi.isSaved as needPassword, so inside the saved branch it is always
     * true and the second tile is titled password_link. A saved open network gets two tiles
     * (ConnScreenPopup last argument 1, then 0). A saved secured network gets only the 0 tile. An
     * unsaved network gets one nopassword_link tile with 1.
     */
    private fun setNolinkMenu(needPassword: Boolean) {

        if (wifi.isSaved) {

            // Only saved open networks get this extra tile, placed ahead of the password tile.
            if (wifi.isOpen) {
                MenuItem(fragment, this).apply {
                    menuBean = MenuBean(
                        title = R.string.nopassword_link,
                        icon = R.drawable.ic_sefe_link,
                        data = "menu"
                    )
                    // Every connect handler runs the same steps: build the c configuration, attach
                    // the callback, create a ConnScreenPopup for this network, hand it the
                    // configuration through a_4, call o() on it, then call this popup's b(), the
                    // same call the cancel button makes.
                    onClick = {
                        // fails early when the fragment is no longer attached
                        fragment.requireActivity()
                        val config = PopupInfo()
                        config.m = false
                        config.p = true
                        config.h = false
                        config.autoDismiss = false
                        config.isDismissOnTouchOutside = false
                        config.xPopupCallback = object : SimpleCallback() {
                            // For a ConnScreenPopup this returns the inverse of canBack, so it is
                            // false exactly while canBack is true. For any other popup it returns
                            // true.
                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                if (popupView is ConnScreenPopup) {
                                    return !popupView.canBack
                                }
                                return true
                            }
                        }
                        val popupView: BasePopupView = ConnScreenPopup(fragment, configModel, wifi, 1)
                        if (popupView !is CenterPopupView && popupView !is BottomPopupView
                            && popupView !is AttachPopupView && popupView !is ImageViewerPopupView
                        ) {
                            val isPositionPopup = popupView is PositionPopupView
                        }
                        popupView.popupInfo = config
                        popupView.show()
                        this@WifiItemPopup.dismiss()
                    }
                    // Every tile gets the same horizontal margins, three times ScreenUtils.dp(),
                    // so all tiles are inset equally in the grid.
                    marginStart = ScreenUtils.dp() * 3
                    marginEnd = ScreenUtils.dp() * 3
                }.also {
                    FileUtils.addItem(adapter, it)
                }

            }

            // Added for every saved network after the optional open tile, so it is always last. It
            // passes 0 to ConnScreenPopup, where the other connect tiles pass 1.
            MenuItem(fragment, this).apply {
                menuBean = MenuBean(
                    title = when (needPassword) {
                        true -> R.string.password_link
                        false -> R.string.nopassword_link
                    },
                    icon = when (needPassword) {
                        true -> R.drawable.ic_passwork_link
                        false -> R.drawable.ic_passwork_link
                    },
                    data = "menu"
                )
                onClick = {
                    // fails early when the fragment is no longer attached
                    fragment.requireActivity()
                    val config = PopupInfo()
                    config.m = false
                    config.p = true
                    config.h = false
                    config.autoDismiss = false
                    config.isDismissOnTouchOutside = false
                    config.xPopupCallback = object : SimpleCallback() {
                        override fun onBackPressed(popupView: BasePopupView?): Boolean {
                            if (popupView is ConnScreenPopup) {
                                return !popupView.canBack
                            }
                            return true
                        }
                    }
                    val popupView: BasePopupView = ConnScreenPopup(fragment, configModel, wifi, 0)
                    if (popupView !is CenterPopupView && popupView !is BottomPopupView
                        && popupView !is AttachPopupView && popupView !is ImageViewerPopupView
                    ) {
                        val isPositionPopup = popupView is PositionPopupView
                    }
                    popupView.popupInfo = config
                    popupView.show()
                    this@WifiItemPopup.dismiss()
                }
                marginStart = ScreenUtils.dp() * 3
                marginEnd = ScreenUtils.dp() * 3
            }.also {
                FileUtils.addItem(adapter, it)
            }

        } else {
            // Unsaved networks get a single connect tile titled nopassword_link whatever
            // needPassword is, and it passes 1 to ConnScreenPopup.
            MenuItem(fragment, this).apply {
                menuBean = MenuBean(
                    title = R.string.nopassword_link,
                    icon = when (needPassword) {
                        true -> R.drawable.ic_passwork_link
                        false -> R.drawable.ic_passwork_link
                    },
                    data = "menu"
                )
                onClick = {
                    // fails early when the fragment is no longer attached
                    fragment.requireActivity()
                    val config = PopupInfo()
                    config.m = false
                    config.p = true
                    config.h = false
                    config.autoDismiss = false
                    config.isDismissOnTouchOutside = false
                    config.xPopupCallback = object : SimpleCallback() {
                        override fun onBackPressed(popupView: BasePopupView?): Boolean {
                            if (popupView is ConnScreenPopup) {
                                return !popupView.canBack
                            }
                            return true
                        }
                    }
                    val popupView: BasePopupView = ConnScreenPopup(fragment, configModel, wifi, 1)
                    if (popupView !is CenterPopupView && popupView !is BottomPopupView
                        && popupView !is AttachPopupView && popupView !is ImageViewerPopupView
                    ) {
                        val isPositionPopup = popupView is PositionPopupView
                    }
                    popupView.popupInfo = config
                    popupView.show()
                    this@WifiItemPopup.dismiss()
                }
                marginStart = ScreenUtils.dp() * 3
                marginEnd = ScreenUtils.dp() * 3
            }.also {
                FileUtils.addItem(adapter, it)
            }
        }
    }

    /**
     * Looks up views by ids from the wifi module's R. These must exist in the layout from
     * getImplLayoutId; otherwise the lookups yield null and the setters below throw.
     */
    override fun onCreate() {
        findViewById<AppCompatTextView>(wifiId.tv_title).apply {
            text = wifi.ssid
        }

        findViewById<MaterialButton>(wifiId.mb_action).apply {
            setText(R.string.cancel)
            setOnClickListener {
                dismiss()
            }
        }

        findViewById<RecyclerView>(wifiId.rv_content).apply {
            // The guard stops a second divider from being stacked if this setup runs on a list
            // that already has one.
            if (itemDecorationCount <= 0)
                addItemDecoration(ItemDecoration())
            adapter = this@WifiItemPopup.adapter
        }

        // Saved state decides only the status icon's visibility and the needPassword flag. Which
        // tile set appears depends on whether this SSID equals the connected SSID.
        if (wifi.isSaved) {
            findViewById<ImageFilterView>(wifiId.iv_state).visibility = VISIBLE
            // The comparison uses the SSID string alone, so any network whose SSID matches the
            // connected one also gets the default tiles.
            when (WifiHelper.getConnectedSsid() == wifi.ssid) {
                true -> {
                    addDefaultMenus()
                }
                else -> {
                    setNolinkMenu(true)
                }
            }
        } else {
            findViewById<ImageFilterView>(wifiId.iv_state).visibility = GONE
            when (WifiHelper.getConnectedSsid() == wifi.ssid) {
                true -> {
                    addDefaultMenus()
                }
                else -> {
                    setNolinkMenu(false)
                }
            }
        }

        // Set last because the span comes from the tile count, capped at 4. For example, the
        // connected menu has 3 tiles and gets 3 columns, while a saved open network that is not
        // connected has 2 tiles and gets 2. Every branch adds at least one tile, so the span is
        // never 0.
        findViewById<RecyclerView>(wifiId.rv_content).layoutManager = GridLayoutManager(
            context,
            if (adapter.list.size <= 4) {
                adapter.list.size
            } else {
                4
            }
        )
    }

    /**
     * Tiles for the currently connected network: speed test, safety check and details. The first
     * two carry only a url or a nav destination and no onClick here, so their action depends on
     * how MenuItem uses menuBean.
     */
    fun addDefaultMenus() {
        MenuItem(fragment, this).apply {
            menuBean = MenuBean(
                title = R.string.speed,
                icon = R.drawable.ic_net_speed,
                url = "http://wifi.com/speed",
                data = "menu"
            )
            marginStart = ScreenUtils.dp() * 3
            marginEnd = ScreenUtils.dp() * 3
        }.also {
            FileUtils.addItem(adapter, it)
        }
        MenuItem(fragment, this).apply {
            menuBean = MenuBean(
                title = R.string.safety_check,
                icon = R.drawable.ic_safe_check,
                nav = R.id.saftCheckFragment,
                data = "menu"
            )
            marginStart = ScreenUtils.dp() * 3
            marginEnd = ScreenUtils.dp() * 3
        }.also {
            FileUtils.addItem(adapter, it)
        }
        MenuItem(fragment, this).apply {
            menuBean = MenuBean(
                title = R.string.see_details,
                icon = R.drawable.ic_net,
                data = "menu"
            )
            // Navigates from the owning fragment to the wifiDetalBottomSheetFragment destination
            // and passes its title string under the "title" key. findNavController requires that
            // fragment to sit inside a navigation host.
            onClick = {
                fragment.findNavController().navigate(
                    R.id.wifiDetalBottomSheetFragment,
                    Bundle().apply {
                        putString("title", fragment.getString(R.string.wifi_detail))
                    }
                )
            }
            marginStart = ScreenUtils.dp() * 3
            marginEnd = ScreenUtils.dp() * 3
        }.also {
            FileUtils.addItem(adapter, it)
        }
    }

    override fun onShow() {

    }

    /**
     * This is the layout whose views l() looks up by id.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_wifi_item


}
