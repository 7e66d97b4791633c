/*
 * Runs a latency test over a list of URLs and shows a native ad beside the results. onCreate reads
 * the URL list and speed type from the arguments and sets up the TTAdNative and NativeUnifiedAD
 * clients. onCreateView builds one ScanHeadItem group with a SpeedTestItem row per URL.
 * onFirstResume then pings each host in turn, writes the result into its row and updates a
 * percentage label. When the ping run ends, the action button (amv) becomes visible. The
 * configList observer only loads an ad while amv is visible and no ad is loaded yet, and GDT and
 * TT failures hand off to each other.
 */
package com.misaren.wifi.ui.speed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.misaren.wifimarket.R
import com.misaren.wifi.bean.PingNetEntity
import com.misaren.wifi.bean.UrlBean
import com.misaren.wifi.bean.UrlBeanItem
import com.misaren.wifi.widget.EasyFlipView
import com.misaren.wifi.widget.InsLoadingView
import app.log.Logger
import app.cache.ConfigViewModel
import app.cache.ImageLoader
import app.menu.ScanHeadItem
import app.menu.SpeedTestItem
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.ext.adapter.helper.addChild
import app.ext.adapter.helper.findScanHeadItem
import app.network.RequestLauncher
import app.speed.SpeedAdListener
import app.speed.SpeedCenterCancelListener
import app.speed.SpeedCenterFullScreenAdListener
import app.speed.SpeedDislikeListener
import app.speed.SpeedDownloadListener
import app.speed.SpeedFlipClickListener
import app.speed.SpeedNativeAdListener
import app.speed.SpeedNativeMediaListener
import app.speed.SpeedNoOpCallback
import app.ui.base.BaseFragment
import app.main.core.util.PingUtil
import ad.loader.AdUtil
import ad.loader.AdUploader
import ad.loader.TtAdManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class SpeedCenterFragment : BaseFragment() {
    /**
     * Selects the toolbar title in onCreateView; it is read from the "speedType" argument in
     * onCreate.
     */
    var speedType = initialValue
    /**
     * Counts ad load failures in one round. The configList observer resets it to 0, and each
     * failure handler increments it before retrying with the other network. A run of GDT, TT, GDT
     * failures ends at 3, so one round makes at most three load attempts.
     */
    var adRetryCount = initialValue

    var ttAdNative: TTAdNative? = null
    @JvmField
    var ttFullScreenVideoAd: TTFullScreenVideoAd? = null
    var gdtNativeAd: NativeUnifiedAD? = null
    var gdtAdData: NativeUnifiedADData? = null
    /**
     * Becomes true only after a GDT ad is bound into flAd. It stops the observer from loading
     * again and makes onFirstResume flip to the back side.
     */
    @JvmField
    var adLoaded = false
    var expressAdSlot: AdSlot? = null
    /**
     * Stays empty when the "data" argument is missing or parses to null, which gives a group with
     * no rows.
     */
    var urlItems: List<UrlBeanItem> = ArrayList()
    /**
     * Built at construction, so it is ready when the amv click handler requests a full-screen
     * video.
     */
    val fullScreenAdSlot = AdSlot.Builder()
        .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setExpressViewAcceptedSize(1080f, 1920f)
        .setOrientation(1)
        .build()

    val viewModel by activityViewModels<ConfigViewModel>()

    /**
     * Lazy and held by the fragment rather than the view, so its items outlive onDestroyView;
     * onCreateView only adds the group when the adapter is empty.
     */
    val adapter by lazy { ItemContext() }

    /**
     * The key string in first is the group type used both to build the rows and to find the head
     * item again in onFirstResume.
     */
    val platformNameEntry = "platform_name" to com.misaren.wifimarket.R.string.platform_name

    /**
     * Does the whole test on the main dispatcher. Each ping suspends on IO, so rows update one
     * after another without blocking the UI.
     */
    override fun onFirstResume() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Starts every run on the front side, in case an earlier run left the view flipped to
            // the back.
            if (requireView().findViewById<EasyFlipView>(R.id.easyFlipView).getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
                requireView().findViewById<EasyFlipView>(R.id.easyFlipView).flip()
            }

            requireView().findViewById<InsLoadingView>(R.id.iLoadView)?.setStatus(InsLoadingView.Status.LOADING)
            requireView().findViewById<TextView>(R.id.tvTips).text = getString(com.misaren.wifimarket.R.string.sum_ing)


            // First pass: clears every row's speed text and marks it as testing before any ping
            // starts.
            adapter.findScanHeadItem { item -> item is ScanHeadItem && item.groupType == listOf(platformNameEntry.first) }?.let { headItem ->
                headItem.children.forEach { item ->
                    if (item is SpeedTestItem) {
                        item.testing = true
                        item.speedText = ""
                        item.refreshAdapterItem()
                    }
                }
            }
            // Yields the main thread for 80 ms between marking the rows as testing and starting
            // the pings.
            delay(80)
            // Second pass: pings the hosts one at a time, in list order.
            adapter.findScanHeadItem { item -> item is ScanHeadItem && item.groupType == listOf(platformNameEntry.first) }?.let { headItem ->
                var count = 0
                headItem.children.forEach { item ->
                    if (item is SpeedTestItem) {
                        (item.data as? UrlBeanItem)?.apply {
                            // pingUrl returns an empty string on an exception and a fail text for
                            // an empty URL or a missing host, so every row receives some text.
                            val speedText = pingUrl(url)
                            item.testing = false
                            item.speedText = speedText
                            item.refreshAdapterItem()
                            count++

                            val progress = count.toFloat() / headItem.children.size

                            Logger.log(logTag, " $url ${speedText}  $progress ")
                            // Progress divides by all children of the head item. For example,
                            // after 3 of 4 rows, 3/4 = 0.75 is shown as "75.0 %".
                            requireView().findViewById<TextView>(R.id.tvTips).text = "${String.format("%.1f", 100 * progress)} %"
                        }
                    }
                }
            }

            Logger.log(logTag, "ping finish")
            requireView().findViewById<InsLoadingView>(R.id.iLoadView).setStatus(InsLoadingView.Status.UNCLICKED)
            requireView().findViewById<ActionMenuView>(R.id.amv).visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.mtv_right).visibility = View.VISIBLE

            // If an ad arrived during the ping run, reveal it now. Otherwise ask the view model
            // for its config again; the configList observer is where ad loading starts.
            if (adLoaded) {
                if (requireView().findViewById<EasyFlipView>(R.id.easyFlipView).getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE) {
                    requireView().findViewById<EasyFlipView>(R.id.easyFlipView).flip()
                }
            } else {
                viewModel.refreshConfig()
            }
        }
    }

    /**
     * Reports the request through AdUploader, then asks NativeUnifiedAD for one ad. The result
     * arrives in onADLoaded or onNoAD.
     */
    fun loadGdtAd() {
        Logger.log(logTag, "getGDTAD")
        RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(58, 0))
        gdtNativeAd?.loadData(1)
    }

    /**
     * Returns a text for the row, not a number. It is the ping time on success and the fail string
     * otherwise.
     */
    suspend fun pingUrl(url: String): String {
        // An empty URL returns before any IO work, with a leading space before the fail text.
        if (url.isEmpty()) return " " + getString(com.misaren.wifimarket.R.string.sum_fail)
        var str = ""
        return withContext(Dispatchers.IO) kotlin@{
            try {
                // Uri.parse yields no host for strings without an authority, such as "abc", and
                // that case returns the fail text.
                val host = Uri.parse(url).host ?: return@kotlin getString(com.misaren.wifimarket.R.string.sum_fail)
                val pingNetEntity = PingNetEntity(host, 3, 5, StringBuffer())
                PingUtil.ping(pingNetEntity)

                // isResult decides between the measured pingTime and the fail text.
                if (pingNetEntity.isResult) pingNetEntity.pingTime.toString() else getString(com.misaren.wifimarket.R.string.sum_fail)
            } catch (e: Exception) {
                // Any exception is logged and the empty str is returned, so the row is left blank.
                Logger.log(logTag, e.localizedMessage)
                str
            }
        }
    }

    /**
     * Reports the request, then asks for an express ad using expressAdSlot. That slot is built in
     * the flAd.post block, which runs before the observer can call this method.
     */
    fun loadTtAd() {
        Logger.log(logTag, "getJRTTAD")
        RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(59, 0))
        ttAdNative?.loadNativeExpressAd(expressAdSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(error: Int, message: String?) {
                // A TT failure falls back to GDT while the shared counter is at most 2 after
                // incrementing.
                if (++adRetryCount <= 2) {
                    loadGdtAd()
                }
                Logger.log(logTag, "tt err $error   $message")
            }

            override fun onNativeExpressAdLoad(mTTAdList: List<TTNativeExpressAd>?) {
                if (mTTAdList.isNullOrEmpty()) {
                    return
                }
                // The callback can arrive after the fragment is detached, and requireActivity
                // below would then throw, so it returns early.
                isAdded || return

                // Only the first ad of the list is used. The listeners are attached before render
                // so they see all of its events.
                mTTAdList[initialValue]?.let {
                    it.setExpressInteractionListener(SpeedAdListener(this@SpeedCenterFragment))
                    it.setDownloadListener(SpeedDownloadListener(this@SpeedCenterFragment))
                    it.setDislikeCallback(requireActivity(), SpeedDislikeListener(this@SpeedCenterFragment))
                    it.render()
                }
            }
        })
    }

    /**
     * Throws at once unless TtAdManagerHolder reports that the TT SDK is initialized; that must
     * happen before this fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TtAdManagerHolder.initialized) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
        ttAdNative = TTAdSdk.getAdManager().createAdNative(requireActivity())


        // The GDT listener inflates the ad layout on success. On onNoAD it hands off to loadTtAd.
        gdtNativeAd = NativeUnifiedAD(requireActivity(), "YOUR_GDT_PLACEMENT_ID", object : NativeADUnifiedListener {
            override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
                if (!list.isNullOrEmpty()) {
                    // Same guard as the TT callback, because the code below calls requireActivity
                    // and requireView.
                    isAdded || return

                    list[initialValue]?.let { adData ->

                        gdtAdData = adData
                        RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(58, 1))
                        // Inflated without a parent, because it is added to flAd further down
                        // after removeAllViews.
                        val adView: View = LayoutInflater.from(requireActivity()).inflate(com.misaren.wifimarket.R.layout.item_ad_normal, null)
                        val tvGdTitle = adView.findViewById<TextView>(com.misaren.wifimarket.R.id.tvGdTitle)
                        val tvGdFrom = adView.findViewById<TextView>(com.misaren.wifimarket.R.id.tvGdFrom)
                        val ivGdDislike = adView.findViewById<View>(com.misaren.wifimarket.R.id.ivGdDislike)
                        val ivGdImage = adView.findViewById<ImageView>(com.misaren.wifimarket.R.id.ivGdImage)
                        val natAd = adView.findViewById<NativeAdContainer>(com.misaren.wifimarket.R.id.nat_ad)
                        val gdt_media_view = adView.findViewById<MediaView>(com.misaren.wifimarket.R.id.gdt_media_view)
                        val llGdRoot = adView.findViewById<LinearLayout>(com.misaren.wifimarket.R.id.llGdRoot)

                        tvGdTitle.text = adData.desc
                        tvGdFrom.text = adData.title

                        // Both the root layout and the NativeAdContainer are registered as
                        // clickable for bindAdToView.
                        val clickableViews: ArrayList<View> = ArrayList<View>()
                        clickableViews.add(llGdRoot)
                        clickableViews.add(natAd)

                        adData.bindAdToView(requireActivity(), natAd, null, clickableViews)

                        // The dislike icon gets SpeedFlipClickListener, which receives this
                        // fragment.
                        ivGdDislike.setOnClickListener(SpeedFlipClickListener(this@SpeedCenterFragment))

                        gdt_media_view.visibility = View.GONE
                        // Uses the first image of imgList when present and otherwise falls back to
                        // imgUrl. The image view is visible in both branches until the video check
                        // below.
                        if (adData.imgList != null && adData.imgList.isNotEmpty()) {
                            Logger.log(logTag, adData.imgList[initialValue])
                            ivGdImage.visibility = View.VISIBLE
                            ImageLoader.loadImage(ivGdImage, adData.imgList[0])
                        } else {
                            ivGdImage.visibility = View.VISIBLE
                            ImageLoader.loadImage(ivGdImage, adData.imgUrl)
                            Logger.log(logTag, adData.imgUrl)
                        }


                        // Event callbacks go to SpeedNativeAdListener, which gets both the
                        // fragment and this ad data.
                        val adEventListener: NativeADEventListener = SpeedNativeAdListener(this@SpeedCenterFragment, adData)
                        adData.setNativeAdEventListener(adEventListener)
                        if (adData.getAdPatternType() == 2) { //广告素材为视频时
                            gdt_media_view.visibility = View.VISIBLE
                            ivGdImage.visibility = View.GONE
                            val builder = VideoOption.Builder()
                            builder.setAutoPlayPolicy(1)
                            builder.setAutoPlayMuted(true)
                            builder.setNeedCoverImage(true)
                            builder.setNeedProgressBar(true)
                            builder.setEnableDetailPage(true)
                            builder.setEnableUserControl(true)
                            val option = builder.build()
                            adData.bindMediaView(gdt_media_view, option, SpeedNativeMediaListener(adData))
                        }

                        // Replaces any earlier ad in flAd, so a second load never stacks two ad
                        // views.
                        with(requireView().findViewById<FrameLayout>(R.id.flAd)) {
                            removeAllViews()
                            addView(adView)
                            visibility = View.VISIBLE
                        }

                        natAd.visibility = View.VISIBLE

                        // Flips to the back side once the ad is placed, then sets adLoaded so
                        // later config updates skip loading.
                        if (requireView().findViewById<EasyFlipView>(R.id.easyFlipView).getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE) {
                            requireView().findViewById<EasyFlipView>(R.id.easyFlipView).flip()
                        }
                        adLoaded = true
                    }
                }
            }

            override fun onNoAD(adError: AdError?) {
                // A GDT failure falls back to TT under the same counter limit as the TT error
                // path.
                if (++adRetryCount <= 2) {
                    loadTtAd()
                }
                Logger.log(logTag, "${adError?.errorCode}   ${adError?.errorMsg}")
            }
        })

        arguments?.let { bundle ->
            speedType = bundle.getInt("speedType", initialValue)
            // Gson returns null for the "" default, so urlItems keeps its empty list when no data
            // was passed.
            Gson().fromJson(bundle.getString("data", ""), UrlBean::class.java)?.let { urlItems = it }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(com.misaren.wifimarket.R.layout.fragment_speed_center, container, false)
        val rvContent = rootView.findViewById<RecyclerView>(R.id.rv_content)

        // Adds the decoration only if none is attached yet.
        if (rvContent.itemDecorationCount <= 0) {
            rvContent.addItemDecoration(ItemDecoration())
        }
        rvContent.layoutManager = LinearLayoutManager(requireActivity())
        rvContent.adapter = adapter

        // Skipped when the view is recreated from the back stack, because the lazy adapter still
        // holds the group.
        if (adapter.items.isEmpty()) {
            ScanHeadItem(platformNameEntry, false).apply {
                rightText = "平均延迟/毫秒"
                // Each row keeps its UrlBeanItem as data and the group key as parent, which is how
                // onFirstResume finds and pings it.
                urlItems.forEach { item ->
                    children.add(SpeedTestItem(item).apply { setParents(listOf(platformNameEntry.first)) })
                }
                autoExpand(true)
                this@SpeedCenterFragment.adapter.addChild(this)
            }
        }

        val toolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)
        // Types outside 0 to 7 leave the toolbar with its layout title.
        when (speedType) {
            0 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_video)
            1 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_red_pkg)
            2 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_search)
            3 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_xxl)
            4 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_live)
            5 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_game)
            6 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_e_commerce)
            7 -> toolbar.setTitle(com.misaren.wifimarket.R.string.speed_5g)
        }

        rootView.findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { handleBackPress() }

        // Hides itself on tap, so a second tap cannot start another full-screen request. While it
        // is hidden, back presses show the exit prompt.
        rootView.findViewById<ActionMenuView>(R.id.amv).setOnClickListener {
            rootView.findViewById<ActionMenuView>(R.id.amv).visibility = View.INVISIBLE
            Logger.log(logTag, "loadFullTTAd")
            RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(75, 0))

            ttAdNative?.loadFullScreenVideoAd(fullScreenAdSlot, SpeedCenterFullScreenAdListener(this@SpeedCenterFragment))
        }

        // Runs after layout, so flAd has a real width. For example, 1080 px at density 3.0 gives
        // (360 + 0.5).toInt() = 360 dp, and the slot asks for 350 dp.
        rootView.findViewById<FrameLayout>(R.id.flAd).post {
            // ad container width converted from pixels to dp
            val screenAdWidth = requireActivity().run { ((rootView.findViewById<FrameLayout>(R.id.flAd).width / this.resources.displayMetrics.density) + 0.5f).toInt() }
            expressAdSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_EXPRESS_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenAdWidth.toFloat() - 10f, 0f)//设置渲染模板大小 (开发者自行设置大小,注意单位是dp)
                .setImageAcceptedSize(screenAdWidth - 10, 0)
                .setAdCount(1)
                .build()


            // Registered inside post, so the first config emission cannot arrive before
            // expressAdSlot exists. AdUtil.selectAdSlot picks "GDXXL", "TTXXL" or some other
            // value, and any other value loads nothing.
            viewModel.configList.observe(viewLifecycleOwner) {
                val adPlatform = AdUtil.selectAdSlot(0, it)
                // View.VISIBLE is 0, so this loads only after the ping run has revealed amv and
                // only while no ad is loaded.
                if (0 == requireView().findViewById<ActionMenuView>(R.id.amv).visibility && !adLoaded) {

                    adRetryCount = initialValue
                    when (adPlatform) {
                        "GDXXL" -> loadGdtAd()
                        "TTXXL" -> loadTtAd()
                    }
                }
            }
        }

        // 处理系统返回事件
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        return rootView
    }

    /**
     * Shared by the toolbar navigation icon and the system back callback. While amv is not
     * visible, during the ping run or after its tap, a ConfirmPopupView is configured instead of
     * leaving. Its texts use the current toolbar title, and SpeedCenterCancelListener is bound to
     * this fragment.
     */
    private fun handleBackPress() {
        if (requireView().findViewById<ActionMenuView>(R.id.amv).visibility != View.VISIBLE) {
            val activity = requireActivity()
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.autoDismiss = true
            popupInfo.popupAnimation = PopupAnimation.TranslateAlphaFromBottom
            val title = getString(com.misaren.wifimarket.R.string.tips)
            val content = getString(com.misaren.wifimarket.R.string.check_exit_tips, requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
            // The cancel button leaves (SpeedCenterCancelListener), so it carries the exit text.
            val cancelText = getString(com.misaren.wifimarket.R.string.exit_confirm, requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
            val confirmText = getString(com.misaren.wifimarket.R.string.exit_cancel)
            val popupView = ConfirmPopupView(activity, 0)
            popupView.title = title
            popupView.content = content
            popupView.hint = null
            popupView.cancelText = cancelText
            popupView.confirmText = confirmText
            popupView.cancelListener = SpeedCenterCancelListener(this)
            popupView.confirmListener = SpeedNoOpCallback.INSTANCE
            popupView.isHideCancel = false
            popupView.popupInfo = popupInfo
            popupView.show()
        } else {
            // Once the test is finished and amv is showing, back simply pops this destination.
            findNavController().navigateUp()
        }
    }

    // 处理系统返回事件
    val backPressCallback = object : OnBackPressedCallback(true) {
        // Enabled from construction and never disabled, so every system back press goes through
        // handleBackPress while the view exists.
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Releases the GDT ad before the fragment is destroyed; the TT objects get no matching release
     * here.
     */
    override fun onDestroy() {
        gdtAdData?.destroy()
        super.onDestroy()
    }

    /**
     * Forwards resume to the loaded GDT ad, and does nothing when none has loaded.
     */
    override fun onResume() {
        super.onResume()
        gdtAdData?.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Overrides the BaseFragment hook with an empty body.
     */
    override fun onViewDestroyed() {}

    /**
     * initialValue (0) serves as the default speed type, the counter reset and the index of the
     * first ad in each loaded list.
     */
    companion object {
        const val initialValue = 0

        /** The ad listeners (Java) reach the fragment's view model through this. */
        @JvmStatic
        fun getViewModel(fragment: SpeedCenterFragment): ConfigViewModel = fragment.viewModel
    }
}
