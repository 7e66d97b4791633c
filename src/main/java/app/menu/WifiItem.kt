/*
 * Binds one Wi-Fi network row. It shows a signal bar and icon derived from the RSSI, the network
 * name, and a status badge coloured for connected, saved or open networks. The same three states
 * decide what a tap opens. Connected networks and saved networks marked isDirect open
 * WifiItemPopup; every other network opens ConnScreenPopup. Each popup receives the fragment, the
 * ConfigViewModel and the AppWifiItem, and is given a freshly built config object just before it
 * is shown.
 */
package app.menu

import android.graphics.Typeface
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.cache.ConfigViewModel
import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.model.group.ScreenUtils
import app.ui.base.BaseFragment
import app.util.FileUtils
import app.wifi.WifiItem as AppWifiItem
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.misaren.comm.widget.clickanimview.BamRelativeLayout
import com.misaren.wifi.ui.wifi.ConnScreenPopup
import com.misaren.wifi.ui.wifi.WifiItemPopup
import com.misaren.wifi.widget.lihang.ShadowLayout
import com.misaren.wifimarket.R
import kotlin.math.abs

/**
 * fragment and configModel are used here only to pass on to the popups a tap opens.
 */
class WifiItem(val fragment: BaseFragment, val configModel: ConfigViewModel) : AdapterItem() {
    init {
        layoutRes = R.layout.item_wifi_layout
        // currentIndex() is read once at construction, so the extra end margin reflects the index
        // at that moment, not at bind time.
        if (FileUtils.isFirstRow(currentIndex())) {
            marginEnd = ScreenUtils.dp() * 10
        }
    }

    override fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
        val tvName = itemHolder.textView(R.id.tv_name)
        val ivIcon = itemHolder.imageView(R.id.iv_icon)
        val pbLevel = itemHolder.view(R.id.pb_level) as ProgressBar?
        val rlWifi = itemHolder.view(R.id.rl_wifi) as BamRelativeLayout?
        val ivSync = itemHolder.imageView(R.id.iv_sync)
        val tvConnTip = itemHolder.textView(R.id.tv_conn_tip)
        val shadowLayout = itemHolder.view(R.id.shadowLayout) as ShadowLayout?
        val theme = ContextCompat.getColor(itemHolder.context, R.color.colorPrimary)
        // Nothing is bound when data is null or not an AppWifiItem.
        data?.run {
            if (this is AppWifiItem) {
                // RSSI is negative dBm, so -55 gives progress 45 and a stronger signal fills more
                // of the bar.
                pbLevel?.progress = 100 - abs(this.rssi)
                // With 5 levels the result runs from 0 to 4. Levels 0 to 2 show the low icon, 3
                // the medium icon and 4 the high icon.
                val signalLevel = WifiManager.calculateSignalLevel(this.rssi, 5)
                when {
                    signalLevel <= 2 -> {
                        ivIcon?.setImageResource(R.drawable.ic_wifi_l)
                    }
                    signalLevel <= 3 -> {
                        ivIcon?.setImageResource(R.drawable.ic_wifi_n)
                    }
                    signalLevel <= 4 -> {
                        ivIcon?.setImageResource(R.drawable.ic_wifi_h)
                    }
                    else -> {
                        ivIcon?.setImageResource(R.drawable.ic_wifi_n)
                    }
                }
                tvName?.text = this.name
                when {
                    // connected is checked first, so a connected network that is also saved still
                    // gets the primary-colour badge and bold name.
                    this.connected -> {
                        shadowLayout?.visibility = View.VISIBLE
                        shadowLayout?.setLayoutBackground(
                            ContextCompat.getColor(
                                itemHolder.context,
                                R.color.colorPrimary
                            )
                        )
                        tvName?.setTextColor(theme)
                        tvConnTip?.text = "当前连接"
                        tvName?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        ivIcon?.setColorFilter(theme)
                        ivSync?.setColorFilter(theme)
                    }
                    this.isSaved -> {
                        // Saved networks with isDirect show the orange badge with its own label.
                        // Other saved networks keep the sync icon but hide the badge.
                        if (this.isDirect) {
                            ivSync?.visibility = View.VISIBLE
                            shadowLayout?.visibility = View.VISIBLE
                            shadowLayout?.setLayoutBackground(
                                ContextCompat.getColor(
                                    itemHolder.context,
                                    R.color.orange
                                )
                            )
                            tvConnTip?.text = "直接连接"
                        } else {
                            ivSync?.visibility = View.VISIBLE
                            shadowLayout?.visibility = View.INVISIBLE
                        }
                    }
                    else -> {
                        ivSync?.visibility = View.INVISIBLE
                        shadowLayout?.visibility = View.VISIBLE
                        shadowLayout?.setLayoutBackground(
                            ContextCompat.getColor(
                                itemHolder.context,
                                R.color.orange
                            )
                        )
                        tvConnTip?.text = "免费连接"
                    }
                }
                // Every row that is not connected gets normal weight and a grey sync tint,
                // replacing what the connected branch sets. The name colour and icon tint are set
                // only in the connected branch.
                if (!this.connected) {
                    tvName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivSync?.setColorFilter(
                        ContextCompat.getColor(
                            itemHolder.context,
                            R.color.sync_gray
                        )
                    )
                }
                // The listener closes over this AppWifiItem, so a tap acts on the network bound
                // when bind last ran.
                rlWifi?.setOnClickListener {
                    // Connected networks and saved networks with isDirect build the same popup
                    // config and open WifiItemPopup.
                    if (this.connected) {
                        val popupView: BasePopupView = WifiItemPopup(fragment, configModel, this)
                        val popupInfo = PopupInfo()
                        popupInfo.h = true
                        popupInfo.popupAnimation = PopupAnimation.TranslateAlphaFromBottom
                        popupView.popupInfo = popupInfo
                        popupView.show()
                    } else {
                        if (this.isSaved) {
                            if (this.isDirect) {
                                val popupView: BasePopupView = WifiItemPopup(fragment, configModel, this)
                                val popupInfo = PopupInfo()
                                popupInfo.h = true
                                popupInfo.popupAnimation = PopupAnimation.TranslateAlphaFromBottom
                                popupView.popupInfo = popupInfo
                                popupView.show()
                            } else {
                                // throws when the fragment is no longer attached
                                fragment.requireActivity()
                                val popupInfo = PopupInfo()
                                popupInfo.m = false
                                popupInfo.p = true
                                popupInfo.h = false
                                popupInfo.autoDismiss = false
                                popupInfo.isDismissOnTouchOutside = false
                                // The override returns the opposite of canBack when the view is a
                                // ConnScreenPopup, and true for any other view.
                                popupInfo.xPopupCallback = object : SimpleCallback() {
                                    override fun onBackPressed(view: BasePopupView?): Boolean {
                                        if (view is ConnScreenPopup) {
                                            return !view.canBack
                                        }
                                        return true
                                    }
                                }
                                // Both ConnScreenPopup call sites pass 0 as the last argument.
                                val popupView: BasePopupView = ConnScreenPopup(fragment, configModel, this, 0)
                                popupView.popupInfo = popupInfo
                                popupView.show()
                            }
                        } else {
                            // throws when the fragment is no longer attached
                            fragment.requireActivity()
                            // Unsaved networks get the same ConnScreenPopup setup as saved
                            // networks without isDirect.
                            val popupInfo = PopupInfo()
                            popupInfo.m = false
                            popupInfo.p = true
                            popupInfo.h = false
                            popupInfo.autoDismiss = false
                            popupInfo.isDismissOnTouchOutside = false
                            popupInfo.xPopupCallback = object : SimpleCallback() {
                                override fun onBackPressed(view: BasePopupView?): Boolean {
                                    if (view is ConnScreenPopup) {
                                        return !view.canBack
                                    }
                                    return true
                                }
                            }
                            val popupView: BasePopupView = ConnScreenPopup(fragment, configModel, this, 0)
                            popupView.popupInfo = popupInfo
                            popupView.show()
                        }
                    }
                }
            }
        }
    }
}
