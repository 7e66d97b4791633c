/*
 * Shows a full-screen dialog for joining one Wi-Fi network, either a scanned WifiItem or a name
 * the user types, and fills one ad container (fl_ad) from one of two native ad SDKs, TT or GDT.
 * k() creates both ad loaders and waits until fl_ad has a measured width so it can size the TT
 * slot. It then lets each ad-config value choose which SDK to ask, and a failed load on one SDK
 * retries on the other while the shared retryCount allows. Connection-state events tagged
 * "conn_state" arrive through EventPoster and drive connStateHandler, which rewrites the action
 * button and the password field. Clicks go to ClickHandler, which reads this popup's fields and
 * views at click time.
 */
package com.misaren.wifi.ui.wifi

import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.lifecycleScope

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.misaren.comm.channel.ChannelScope
import com.misaren.comm.widget.clickanimview.BamRelativeLayout
import com.misaren.wifimarket.R
import com.misaren.wifi.widget.lihang.ShadowLayout

import app.ui.base.BaseFragment
import app.event.EventPoster
import app.toast.ToastController
import ad.loader.AdUtil
import ad.loader.TtAdManagerHolder
import app.cache.ConfigViewModel
import app.cache.ImageLoader
import app.wifi.WifiHelper
import app.wifi.WifiItem
import app.network.RequestLauncher
import app.wifi.scan.AppDownloadLogListener
import app.wifi.scan.WifiDislikeListener
import app.wifi.scan.WifiNativeEventListener
import app.wifi.scan.WifiNativeMediaListener
import app.wifi.scan.WifiPopupAdListener
import app.wifi.scan.WifiPopupCloseClickListener
import app.log.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null wifi selects manual-entry mode, where the user types a name and picks a security type;
 * otherwise the form is filled from wifi and the type cannot be changed. connType is compared with
 * 0 in k() to decide whether a locked network needs a typed password, and with 1 in ClickHandler;
 * being a var, it is read again at click time.
 */
class ConnScreenPopup(
    val fragment: BaseFragment,
    @JvmField
    val configModel: ConfigViewModel,
    val wifi: WifiItem?,
    var connType: Int
) : FullScreenPopupView(fragment.requireActivity()) {
    /**
     * Null until bindGdAdView stores a GDT ad; b() destroys it and n() resumes it.
     */
    private var gdtAdData: NativeUnifiedADData? = null

    /**
     * Set true only when bindGdAdView places a GDT ad; while true, handleAdTag starts no load and
     * a CONNECTED event skips refreshAdConfigs.
     */
    @JvmField var adShown = false
    /**
     * Built inside the fl_ad post block once the container has a width; getTtAD passes it to the
     * loader, so a TT load should not start before then.
     */
    private var adSlot: AdSlot? = null

    /** The view with the given id inside the popup, as the ad listeners look it up. */
    fun findCachedView(id: Int): View? = findViewById(id)
    private var ttAdNative: TTAdNative? = null
    private var gdtNativeAd: NativeUnifiedAD? = null
    /**
     * Asks the GDT loader for one ad, with the result arriving in the NativeADUnifiedListener
     * built in k(); if gdtNativeAd is still null, only the report is sent.
     */
    private fun getGdAD() {
        Logger.log("WebFullScreenPopup", "getGDTAD")
        // report the ad request
        RequestLauncher.report(66, 0, CoroutineScope(Dispatchers.IO), true)
        gdtNativeAd?.loadData(1)
    }

    /**
     * Requests one TT express ad using adSlot; on error it falls back to GDT, and on success it
     * attaches listeners to the first ad and renders it.
     */
    private fun getTtAD() {
        Logger.log("WebFullScreenPopup", "getJRTTAD")
        // report the ad request
        RequestLauncher.report(67, 0, CoroutineScope(Dispatchers.IO), true)
        ttAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                // retryCount is shared with the GDT onNoAD callback, so failures alternate between
                // the SDKs: TT fails (count 1) → GDT, GDT fails (count 2) → TT, TT fails (count 3)
                // → no further request, giving three load attempts in all.
                if (++this@ConnScreenPopup.retryCount <= 2) this@ConnScreenPopup.retryGdAd()
                Logger.log("WebFullScreenPopup", "tt err $code   $message")
            }

            override fun onNativeExpressAdLoad(adList: MutableList<TTNativeExpressAd>?) {
                //获取广告数据成功后，将广告数据渲染成View
                if (!adList.isNullOrEmpty()) {
                    // Only the first ad is used; the slot asks for one.
                    adList[0]?.let {
                        it.setExpressInteractionListener(WifiPopupAdListener(this@ConnScreenPopup))
                        it.setDownloadListener(AppDownloadLogListener())
                        it.setDislikeCallback(
                            fragment.requireActivity(),
                            WifiDislikeListener(this@ConnScreenPopup)
                        )
                        it.render()
                    }
                }
            }
        })
    }
    /**
     * Counts failed loads across both SDKs and is never reset in this class, so the two fallbacks
     * are spent over the popup's whole life, including loads started again by refreshAdConfigs.
     */
    var retryCount = 0

    /**
     * Used only when bindGdAdView binds a video-pattern ad to the media view; playback starts
     * muted, with a cover image and a progress bar.
     */
    private fun getVideoOption(): VideoOption {
        val builder = VideoOption.Builder()
        builder.setAutoPlayPolicy(1)
        builder.setAutoPlayMuted(true)
        builder.setNeedCoverImage(true)
        builder.setNeedProgressBar(true)
        builder.setEnableDetailPage(true)
        builder.setEnableUserControl(true)
        return builder.build()
    }

    /**
     * Destroys any bound GDT ad before running the base b(); the toolbar's ClickHandler of kind 1
     * calls this.
     */
    override fun dismiss() {
        gdtAdData?.destroy()
        super.dismiss()
    }

    /**
     * Resumes the bound GDT ad when one exists.
     */
    override fun onShow() {
        gdtAdData?.resume()
    }

    /**
     * Order matters: picker positions 0, 1 and 2 map to these entries, and ClickHandler sends an
     * empty type when the shown type equals the last entry.
     */
    val securityTypes = arrayOf("WEP", "WPA", "无")
    /**
     * Throws if TtAdManagerHolder is not initialized, before any loader or listener is set up;
     * otherwise it wires the ads, the back delay and the event subscription, then one of the two
     * form modes.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        if (!TtAdManagerHolder.initialized)
            throw RuntimeException("TTAdSdk is not init, please check.")
        ttAdNative = TTAdSdk.getAdManager().createAdNative(fragment.requireActivity())
        // The listener either binds the first loaded ad or counts a failure and hands over to TT.
        gdtNativeAd = NativeUnifiedAD(
            fragment.requireActivity(),
            "YOUR_GDT_NATIVE_POS_ID",
            object :
                NativeADUnifiedListener {
                override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
                    // An empty or null list is dropped without counting a retry.
                    if (adList.isNullOrEmpty()) return
                    val adData = adList[0]
                    bindGdAdView(this@ConnScreenPopup, adData)
                }

                override fun onNoAD(error: AdError?) {
                    if (++retryCount <= 2) this@ConnScreenPopup.retryTtAd()
                    Logger.log(
                        "WebFullScreenPopup",
                        "${error?.errorCode}   ${error?.errorMsg}"
                    )
                }
            })
        // canBack becomes true one second after k() runs, in a coroutine tied to the fragment's
        // lifecycle; if that lifecycle ends first, canBack stays false.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            canBack = true
        }
        // ClickHandler kind 1 calls b() on this popup.
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener(ClickHandler(1, this))
        // post defers the work until fl_ad is laid out, so its width is the measured size rather
        // than 0.
        findViewById<ShadowLayout>(R.id.fl_ad).post {
            // Converts the width from pixels to dp and rounds to nearest: 1000 px at density 2.75
            // gives 363.6 + 0.5, which truncates to 364.
            val px = fragment.requireActivity().run {
                (this@ConnScreenPopup.findViewById<ShadowLayout>(R.id.fl_ad).width.toFloat() / resources.displayMetrics.density + 0.5f).toInt()
            }
            // The accepted width is 10 dp less than the container, e.g. 354 for 364, with 0 passed
            // for the height.
            adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize((px - 10).toFloat(), 0f)
                .setImageAcceptedSize(px - 10, 0)
                .setAdCount(1)
                .build()
            // Registered only after adSlot is set, so a TT load started from here always has a
            // slot; each new config value, including one from refreshAdConfigs, runs the selection
            // again.
            configModel.adConfigs.observe(fragment.viewLifecycleOwner) { qConfig ->
                val c_type = 6
                // selectAdSlot returns a tag string that handleAdTag compares with its two known
                // tags.
                val ttId = AdUtil.selectAdSlot(c_type, qConfig)
                handleAdTag(ttId)
            }
        }
        // tags is non-empty, so the blank-tag clause below is always false, and only DetailedState
        // events tagged "conn_state" reach connStateHandler.
        val tags = arrayOf("conn_state")
        // Collects events for the life of this coroutine and handles each matching one in arrival
        // order.
        ChannelScope().launch {
            for (event in EventPoster.eventFlow.openSubscription()) {
                if (event.value is NetworkInfo.DetailedState &&
                    ((tags.isEmpty() && event.tag.isBlank()) || event.tag in tags)
                )
                    connStateHandler(event.value as NetworkInfo.DetailedState)
            }
        }
        // Manual entry: the name is editable and the type starts at the last security entry, so a
        // name alone is enough until another type is picked.
        if (wifi == null) {
            findViewById<TextInputEditText>(R.id.et_name).isEnabled = true
            findViewById<TextView>(R.id.tv_password_type).text = "无"
            // Keeps mb_action enabled exactly while the name is non-empty.
            findViewById<TextInputEditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                    } else {
                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                        Logger.log("WebFullScreenPopup", s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Opens a list of securityTypes; the choice rewrites tv_password_type and sets up the
            // fields for that type.
            findViewById<BamRelativeLayout>(R.id.brl_type).setOnClickListener {
                val activity = fragment.requireActivity()
                val popupInfo = PopupInfo()
                popupInfo.o = false
                popupInfo.p = true
                // The chosen text becomes tv_password_type, which ClickHandler later reads as the
                // security type.
                val selectListener = OnSelectListener { position, text ->
                    findViewById<TextView>(R.id.tv_password_type).text = text
                    when (position) {
                        // First entry: the password field appears, and the button is checked at
                        // once so that fields already filled in count.
                        0 -> {
                            findViewById<TextInputLayout>(R.id.el_password).visibility =
                                View.VISIBLE
                            findViewById<TextInputEditText>(R.id.et_name).addTextChangedListener(
                                NoOpTextWatcher()
                            )
                            findViewById<MaterialButton>(R.id.mb_action).isEnabled =
                                findViewById<TextInputEditText>(R.id.et_name).text.toString().isNotEmpty() &&
                                        findViewById<TextInputEditText>(R.id.et_password).text.toString().isNotEmpty()
                            // Enables mb_action only while both the password and the name are
                            // non-empty.
                            findViewById<TextInputEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    if (!s.isNullOrEmpty() &&
                                        findViewById<TextInputEditText>(R.id.et_name).text.toString().isNotEmpty()
                                    ) {
                                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                                        return
                                    }
                                    findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                }
                            })
                        }

                        // Handled like the first entry: the password field is shown and both
                        // fields must be non-empty.
                        1 -> {
                            findViewById<TextInputLayout>(R.id.el_password).visibility =
                                View.VISIBLE
                            findViewById<MaterialButton>(R.id.mb_action).isEnabled =
                                findViewById<TextInputEditText>(R.id.et_name).text.toString().isNotEmpty() &&
                                        findViewById<TextInputEditText>(R.id.et_password).text.toString().isNotEmpty()
                            findViewById<TextInputEditText>(R.id.et_name).addTextChangedListener(
                                NoOpTextWatcherAlt()
                            )
                            findViewById<TextInputEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    if (!s.isNullOrEmpty() &&
                                        findViewById<TextInputEditText>(R.id.et_name).text.toString().isNotEmpty()
                                    ) {
                                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                                        return
                                    }
                                    findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                }
                            })
                        }

                        // Last entry: the password field is hidden and a non-empty name enables
                        // the button; with an empty name the button keeps its current state.
                        2 -> {
                            findViewById<TextInputLayout>(R.id.el_password).visibility =
                                View.GONE
                            if (findViewById<TextInputEditText>(R.id.et_name).text.toString()
                                    .isNotEmpty()
                            ) findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                            // From here the button follows the name alone.
                            findViewById<TextInputEditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    if (s.isNullOrEmpty()) {
                                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                                    } else {
                                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                                        Logger.log("WebFullScreenPopup", s.toString())
                                    }
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                }
                            })
                        }
                    }
                }
                val listPopup = CenterListPopupView(activity, 0, 0)
                listPopup.title = "请选择安全性"
                listPopup.data = securityTypes
                listPopup.iconIds = null
                listPopup.checkedPosition = -1
                listPopup.selectListener = selectListener
                listPopup.popupInfo = popupInfo
                listPopup.show()
            }
            // ClickHandler kind 2 reads the name, type and password from the views when clicked.
            findViewById<MaterialButton>(R.id.mb_action).setOnClickListener(ClickHandler(2, this))
        } else {
            // Scanned-network mode: the button follows whether the password field is empty.
            findViewById<TextInputEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = false
                    } else {
                        findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            Logger.log("WebFullScreenPopup", wifi)
            findViewById<TextInputEditText>(R.id.et_name).setText(wifi.name)
            // calculateSignalLevel with 5 levels gives 0..4; levels 0–2 show ic_wifi_l, 3 shows
            // ic_wifi_n and 4 shows ic_wifi_h.
            val level = WifiManager.calculateSignalLevel(wifi.rssi, 5)
            findViewById<ImageFilterView>(R.id.iv_wifi).apply {
                when {
                    level <= 2 -> setImageResource(com.misaren.wifimarket.R.drawable.ic_wifi_l)

                    level <= 3 -> setImageResource(com.misaren.wifimarket.R.drawable.ic_wifi_n)

                    level <= 4 -> setImageResource(com.misaren.wifimarket.R.drawable.ic_wifi_h)

                    else -> setImageResource(com.misaren.wifimarket.R.drawable.ic_wifi_n)
                }
            }
            // Locked network: the type shows wifi.securityType; with connType 0 a password must be
            // typed, otherwise the field is hidden and the button is enabled without one.
            if (wifi.isLocked) {
                findViewById<TextView>(R.id.tv_password_type).text =
                    wifi.securityType
                if (connType == 0) {
                    findViewById<TextInputLayout>(R.id.el_password).visibility =
                        View.VISIBLE
                    findViewById<MaterialButton>(R.id.mb_action).visibility =
                        View.VISIBLE
                } else {
                    findViewById<TextInputLayout>(R.id.el_password).visibility =
                        View.GONE
                    findViewById<MaterialButton>(R.id.mb_action).visibility =
                        View.VISIBLE
                    findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                }

            } else {
                // Open network: connecting is allowed at once, with no password field.
                findViewById<MaterialButton>(R.id.mb_action).isEnabled = true
                findViewById<TextView>(R.id.tv_password_type).text = "无"
                findViewById<TextInputLayout>(R.id.el_password).visibility = View.GONE
            }
            // A scanned network's security type cannot be changed.
            findViewById<BamRelativeLayout>(R.id.brl_type).isEnabled =
                false
            // ClickHandler kind 0 relies on wifi being non-null, which this branch ensures.
            findViewById<MaterialButton>(R.id.mb_action).setOnClickListener(ClickHandler(0, this))
        }
    }

    /**
     * Failures and disconnects reset the button to "连接" and re-enable input, CONNECTING locks
     * both, and CONNECTED locks them only when the current SSID equals wifi's name.
     */
    private fun connStateHandler(state: NetworkInfo.DetailedState) {
        when (state) {
            NetworkInfo.DetailedState.FAILED -> {
                // The nullable lookup skips the update if the view is not found.
                findViewById<MaterialButton?>(R.id.mb_action)?.apply {
                    text = "连接"
                    isEnabled = true
                }
                findViewById<TextInputLayout>(R.id.el_password)?.isEnabled = true
                // Only FAILED shows a toast; DISCONNECTED resets silently.
                ToastController(fragment.requireActivity(), "连接失败", 0, 0, null).show()
            }

            NetworkInfo.DetailedState.DISCONNECTED -> {
                findViewById<MaterialButton?>(R.id.mb_action)?.apply {
                    text = "连接"
                    isEnabled = true
                }
                findViewById<TextInputLayout>(R.id.el_password)?.isEnabled = true
            }

            NetworkInfo.DetailedState.CONNECTED -> {
                Logger.log(
                    "WebFullScreenPopup",
                    "${WifiHelper.getConnectedSsid()} ${wifi?.name}"
                )
                // A different network becoming connected resets the form rather than showing
                // success.
                if (WifiHelper.getConnectedSsid() == wifi?.name) {
                    val mb_ac = findViewById<MaterialButton>(R.id.mb_action)
                    mb_ac.text = "连接成功"
                    mb_ac.isEnabled = false
                    findViewById<TextInputLayout>(R.id.el_password)?.isEnabled = false
                } else {
                    findViewById<MaterialButton?>(R.id.mb_action)?.apply {
                        text = "连接"
                        isEnabled = true
                    }
                    findViewById<TextInputLayout>(R.id.el_password)?.isEnabled = true
                }
                // With no ad shown yet, refreshAdConfigs pushes a new config to the observer in
                // k(), which requests an ad again.
                if (!adShown) {
                    configModel.refreshAdConfigs()
                }
            }

            NetworkInfo.DetailedState.CONNECTING -> {
                findViewById<MaterialButton?>(R.id.mb_action)?.apply {
                    text = "连接中"
                    isEnabled = false
                }
                findViewById<TextInputLayout>(R.id.el_password)?.isEnabled = false
            }

            else -> {}
        }
        Logger.log("WebFullScreenPopup", state)
    }

    override fun getImplLayoutId(): Int = com.misaren.wifimarket.R.layout.activity_conn
    /**
     * False until the delayed coroutine in k() sets it, one second after k() starts.
     */
    var canBack = false

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Starts a load only for the two known tags and only while no ad is shown; any other tag
         * leaves fl_ad untouched.
         */
        private fun ConnScreenPopup.handleAdTag(ttId: String) {
            when (ttId) {
                "TTLJXXL" -> {
                    if (!adShown) getTtAD()
                }
                "GDLJXXL" -> if (!adShown) getGdAD()
            }
        }
        /**
         * Puts a loaded GDT ad into fl_ad; a null adData changes nothing.
         */
        private fun bindGdAdView(
            conn: ConnScreenPopup,
            adData: NativeUnifiedADData?
        ) {
            if (adData != null) {
                // Stored so that b() can destroy it and n() can resume it.
                conn.gdtAdData = adData
                // report the loaded ad
                RequestLauncher.report(66, 1, CoroutineScope(Dispatchers.IO), true)
                // Inflated with no parent; it gets one when it is added to fl_ad below.
                val adView = LayoutInflater.from(conn.fragment.requireActivity())
                    .inflate(com.misaren.wifimarket.R.layout.item_ad_normal, null)
                val tvGdTitle: TextView = adView.findViewById(com.misaren.wifimarket.R.id.tvGdTitle)
                val tvGdFrom: TextView = adView.findViewById(com.misaren.wifimarket.R.id.tvGdFrom)
                val ivGdDislike: View = adView.findViewById(com.misaren.wifimarket.R.id.ivGdDislike)
                val ivGdImage: ImageView = adView.findViewById(com.misaren.wifimarket.R.id.ivGdImage)
                val nat_ad: NativeAdContainer = adView.findViewById(com.misaren.wifimarket.R.id.nat_ad)
                val gdMediaView: MediaView = adView.findViewById(com.misaren.wifimarket.R.id.gdt_media_view)
                val llGdRoot: LinearLayout = adView.findViewById(com.misaren.wifimarket.R.id.llGdRoot)
                tvGdTitle.text = adData.desc
                tvGdFrom.text = adData.title
                // Both the root layout and the ad container are registered as click targets for
                // the ad.
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(llGdRoot)
                clickableViews.add(nat_ad)
                adData.bindAdToView(conn.fragment.requireActivity(), nat_ad, null, clickableViews)
                ivGdDislike.setOnClickListener(WifiPopupCloseClickListener(conn))
                // The media view starts hidden with the image shown, and a video-pattern ad swaps
                // them below.
                gdMediaView.visibility = View.GONE
                // With no image list, the single imgUrl is loaded; otherwise the first image in
                // the list is loaded.
                if (adData.imgList.isNullOrEmpty()) {
                    ivGdImage.visibility = View.VISIBLE
                    ImageLoader.loadImage(ivGdImage, adData.imgUrl)
                    Logger.log("WebFullScreenPopup", adData.imgUrl)
                } else {
                    Logger.log("WebFullScreenPopup", adData.imgList[0])
                    ivGdImage.visibility = View.VISIBLE
                    ImageLoader.loadImage(ivGdImage, adData.imgList[0])
                }
                adData.setNativeAdEventListener(WifiNativeEventListener(adData))
                // video ad
                if (adData.adPatternType == 2) {
                    gdMediaView.visibility = View.VISIBLE
                    ivGdImage.visibility = View.GONE
                    adData.bindMediaView(gdMediaView, conn.getVideoOption(), WifiNativeMediaListener(adData))
                }
                // Removes anything already in fl_ad, so only one ad view is present.
                conn.findViewById<ShadowLayout>(R.id.fl_ad).run {
                    removeAllViews()
                    addView(adView)
                    visibility = View.VISIBLE
                }
                nat_ad.visibility = View.VISIBLE
                // From now on, neither handleAdTag nor a CONNECTED event requests another ad.
                conn.adShown = true
            }
        }
        /**
         * Called from the TT error callback, so a TT failure switches to GDT.
         */
        private fun ConnScreenPopup.retryGdAd() {
            getGdAD()
        }

        /**
         * Called from the GDT no-ad callback, so a GDT failure switches to TT.
         */
        private fun ConnScreenPopup.retryTtAd() {
            getTtAD()
        }
    }
}
