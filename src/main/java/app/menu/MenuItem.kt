/*
 * Binds a MenuBean to a menu cell and routes taps on it. A tap logs the bean's optional analytics
 * event, runs navTo and then dismisses the owning popup if one is set. A long press opens an edit
 * popup above the icon, but only when the bean allows editing. convert fills the label, the icon
 * and the tip badge from the same bean. navTo always uses the numeric destination id before the
 * destination string.
 */
package app.menu

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController

import com.flyco.tablayout.widget.MsgView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.misaren.comm.widget.clickanimview.BamRelativeLayout
import com.misaren.wifi.bean.MenuBean
import com.misaren.wifi.ui.WebFullScreenPopup
import com.misaren.wifi.widget.CustomAttachPopup
import com.misaren.wifimarket.R
import com.umeng.analytics.MobclickAgent

import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.ui.base.BaseFragment
import app.event.EventPoster
import app.toast.ToastController
import app.wifi.WifiHelper

/**
 * popupView is the container popup that is dismissed after every tap on a MenuBean item, even when
 * navigation did nothing or failed.
 */
class MenuItem(private val fragment: BaseFragment, var popupView: BasePopupView? = null) : AdapterItem() {

    /** The entry this cell shows: its data, under the names the screens set it by. */
    var bean: MenuBean<*, *>?
        get() = data as? MenuBean<*, *>
        set(value) {
            data = value
        }
    var menuBean: MenuBean<*, *>?
        get() = bean
        set(value) {
            bean = value
        }

    private fun navTo(item: MenuBean<*, *>) {
        // Stops before any toast or navController call, because both need an attached fragment.
        if (!fragment.isAdded) return
        // Groups other than these four fall through, so the tap only logs and dismisses.
        when (item.group) {
            "menu",
            "speed_test" -> {
                // An id takes priority, and the destination string is parsed as a deep-link Uri
                // only when no id exists. When both are null, a failure toast is shown.
                if (item.destinationId == null) {
                    if (item.destination == null) {
                        ToastController(
                            fragment.requireContext(),
                            "跳转失败"
                        ).displayCurrent()
                    } else {
                        fragment.findNavController().navigate(item.destination!!.toUri())
                    }
                } else {
                    fragment.findNavController().navigate(item.destinationId!!)
                }
            }
            "utils_comm",
            "wifi_utils" -> {
                if (item.destinationId == null) {
                    // In the utility groups the destination string also works as a command key:
                    // "wifi_manager" opens the router page, "more" posts an event, and any other
                    // value is a deep link.
                    when (item.destination) {
                        null -> ToastController(
                            fragment.requireContext(),
                            "跳转失败"
                        ).displayCurrent()
                        "wifi_manager" -> {
                            // dhcpInfo is null when the WifiManager is unavailable, and a server
                            // address of 0 means no DHCP server is known. Both cases show a toast
                            // and return.
                            val ipAddress = WifiHelper.wifiManager?.dhcpInfo
                            if (ipAddress == null) {
                                ToastController(fragment.requireActivity(), "获取服务器地址失败")
                                    .displayCurrent()
                                return
                            }
                            if (ipAddress.serverAddress == 0) {
                                ToastController(fragment.requireActivity(), "获取服务器地址失败")
                                    .displayCurrent()
                                return
                            }
                            val serverAddress = Formatter.formatIpAddress(ipAddress.serverAddress)
                            // WebPopupDismissGuard decides how the full-screen web popup answers
                            // back presses.
                            XPopup.Builder(fragment.requireActivity())
                                .isDestroyOnDismiss(false)
                                .autoDismiss(true)
                                .isDarkTheme(true)
                                .hasStatusBarShadow(false)
                                .hasNavigationBarShadow(false)
                                .setPopupCallback(WebPopupDismissGuard())
                                .asCustom(
                                    WebFullScreenPopup(
                                        fragment,
                                        "http://$serverAddress"
                                    )
                                ).show()
                        }
                        "more" -> {
                            // Only posts the event; the tap still dismisses popupView afterwards.
                            EventPoster.postEvent(true, "to_utils")
                        }
                        else -> {
                            fragment.findNavController().navigate(item.destination!!.toUri())
                        }
                    }
                } else {
                    fragment.findNavController().navigate(item.destinationId!!)
                }
            }
        }
    }

    /**
     * item layout
     */
    init {
        layoutRes = R.layout.item_action_layout
        onClick = {
            val item = data
            if (item is MenuBean<*, *>) {
                // The analytics event is sent only when eventStr is non-null, and it uses the
                // clicked view's context.
                item.eventStr?.let { it1 -> MobclickAgent.onEvent(it.context, it1) }
                navTo(item)
                // Runs after navTo whatever the navigation outcome, including the early returns.
                popupView?.dismiss()
            }
        }

        // Always returns true, so the long press is consumed even when the bean is not editable.
        onLongClick = {
            val item = data
            if (item is MenuBean<*, *>) {
                if (item.canEdit) {
                    // The attach popup is anchored to the icon, opens above it, and receives
                    // itemContext and this item so it can act on this entry.
                    XPopup.Builder(it.context)
                        .autoDismiss(true)
                        .hasShadowBg(false)
                        .atView(it.findViewById(R.id.iv_icon))
                        .popupPosition(PopupPosition.Top)
                        .asCustom(
                            CustomAttachPopup(
                                it.context,
                                itemContext,
                                this
                            )
                        ).show()
                }
            }
            true
        }
    }

    override fun convert(itemHolder: ItemHolder, i: Int, adapterItem: AdapterItem) {
        super.convert(itemHolder, i, adapterItem)
        val ivIcon = itemHolder.findView<ImageView>(R.id.iv_icon)
        val tvContent = itemHolder.findView<TextView>(R.id.tv_name)
        val brlRoot = itemHolder.findView<BamRelativeLayout>(R.id.brl_root)
        val mvNotic = itemHolder.findView<MsgView>(R.id.mv_notic)
        val item = data
        if (item is MenuBean<*, *>) {
            // name may be a string resource id or a literal string. A null string leaves the
            // recycled view's previous text in place.
            when (item.name) {
                is Int -> {
                    tvContent?.setText(item.name)
                }
                is String? -> {
                    item.name?.let { tvContent?.text = it }
                }
            }

            // Only an Int resource sets the icon; any other img type leaves the previous image.
            when (val img = item.img) {
                is Int -> ivIcon?.setImageResource(img)
            }

            // GONE removes the badge from the layout rather than only hiding it.
            if (item.showTips) {
                mvNotic?.visibility = View.VISIBLE
            } else {
                mvNotic?.visibility = View.GONE
            }
        }
    }
}
