/*
 * Runs the splash screen. It observes the config list shared through an activity-scoped
 * ConfigViewModel and, on each emission, either shows a consent popup or loads a splash ad of the
 * type picked from that config. Every path ends in navigateToMain. Consent through the popup's
 * agree button sets AppConfig.agreePolicy and calls viewModel.refreshConfig(). The ad listeners
 * receive this fragment. The public navigateOnResume flag lets a later resume or back press finish
 * the navigation. onCreate requires TtAdManagerHolder.initialized before anything else runs.
 */
package com.misaren.wifi.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import ad.loader.AdUtil
import ad.loader.TtAdManagerHolder
import app.config.AppConfig
import app.ads.PolicyLinkSpan
import app.ads.QqSplashAdListener
import app.ads.TtSplashAdListener
import app.ads.WebLinkSpan
import app.network.RequestLauncher
import common.network.monitor.model.NetworkTypeUtil as NetworkStatus
import app.update.UpdateHelper
import app.cache.ConfigViewModel
import app.core.main.widget.LinkTouchListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qq.e.ads.splash.SplashAD
import com.misaren.wifi.config.EnvC
import com.misaren.wifimarket.R
import com.umeng.commonsdk.UMConfigure
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers

/**
 * 开屏页: 隐私政策弹窗与开屏广告.
 */
class SplashFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * activityViewModels shares this instance with the host activity, so its configList outlives
     * this fragment's view.
     */
    private val viewModel: ConfigViewModel by activityViewModels()
    /**
     * Built once, on first access, which is either the first o() call or a button click. Because
     * requireContext() is called, that access must happen while the fragment is attached.
     */
    private val policyPopup: BasePopupView by lazy {
        requireContext()
        // 隐私政策弹窗的配置
        val info = PopupInfo()
        info.isDismissOnTouchOutside = false
        info.n = false
        info.autoDismiss = false
        info.isDismissOnBackPressed = false
        info.k = false
        // The a(popupView) override wires up the content text and both buttons. The f(popupView)
        // override is left empty.
        info.xPopupCallback = object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
                try {
                    val contentTextView =
                        popupView.findViewById<TextView>(R.id.tv_content)
                    if (contentTextView != null) {
                        // Touches on tv_content go to LinkTouchListener, which handles taps on the
                        // link spans added below.
                        contentTextView.setOnTouchListener(LinkTouchListener())
                        val builder = SpannableStringBuilder()
                        val head = resources.getText(R.string.tips_head)
                        val center = resources.getText(R.string.tips_center)
                        val privacyPolicy = getText(R.string.privacy_policy)
                        val userAgreement = getText(R.string.user_agreement)
                        // The app name is URL-encoded as UTF-8 so it fits the p query parameter.
                        // For example, "My App" becomes "My+App".
                        val appName = URLEncoder.encode(
                            resources.getString(R.string.app_name), "utf-8"
                        )
                        // Both URLs share the urlFromJNI(4) base and differ only in path. Each
                        // carries the encoded name.
                        val privacyPolicyUrl =
                            EnvC.instance.urlFromJNI(4) + "law/privacy/?p=" + appName
                        val userAgreementUrl =
                            EnvC.instance.urlFromJNI(4) + "law/privacy/service3.html?p=" + appName
                        val userAgreementSpannable =
                            SpannableStringBuilder()
                        val privacyPolicySpannable =
                            SpannableStringBuilder()
                        userAgreementSpannable.append(userAgreement)
                        // Each link text gets two spans over its whole length: a link span that
                        // opens its URL and a colorPrimary foreground span.
                        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended after it from inheriting
                        // either span.
                        userAgreementSpannable.setSpan(
                            WebLinkSpan(
                                this@SplashFragment,
                                userAgreement,
                                userAgreementUrl
                            ),
                            0,
                            userAgreementSpannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        userAgreementSpannable.setSpan(
                            ForegroundColorSpan(
                                resources
                                    .getColor(R.color.colorPrimary)
                            ), 0,
                            userAgreementSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        privacyPolicySpannable.append(privacyPolicy)
                        privacyPolicySpannable.setSpan(
                            PolicyLinkSpan(
                                this@SplashFragment,
                                privacyPolicy,
                                privacyPolicyUrl
                            ),
                            0,
                            privacyPolicySpannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        privacyPolicySpannable.setSpan(
                            ForegroundColorSpan(
                                resources
                                    .getColor(R.color.colorPrimary)
                            ), 0,
                            privacyPolicySpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The final text reads head, user agreement, center, privacy policy, in
                        // that order, so the two links sit inside the sentence.
                        builder.append(head).append(userAgreementSpannable)
                            .append(center)
                            .append(privacyPolicySpannable)
                        // append adds the built text after whatever text tv_content already holds
                        // from the layout.
                        contentTextView.append(builder)
                    }
                    val cancel =
                        popupView.findViewById<Button>(R.id.mbt_cancel)
                    // Declining closes the host activity, so the app cannot be used without
                    // consent.
                    cancel?.setOnClickListener {
                        policyPopup.dismiss()
                        requireActivity().finish()
                    }
                    val agree =
                        popupView.findViewById<Button>(R.id.mbt_agree)
                    agree?.setOnClickListener {
                        // Analytics are initialized only after consent, using the channel from
                        // UpdateHelper.
                        UMConfigure.init(
                            requireContext(),
                            "YOUR_UMENG_APP_KEY",
                            UpdateHelper
                                .getChannel(requireContext()), 1, null
                        )
                        // With agreePolicy stored, later configList emissions skip the popup and
                        // go straight to the ad.
                        AppConfig.agreePolicy = true
                        // As in onCreate, the ad SDK must already be initialized. Otherwise the
                        // click throws.
                        if (TtAdManagerHolder.initialized) {
                            TTAdSdk.getAdManager().requestPermissionIfNecessary(requireActivity())
                            viewModel.refreshConfig()
                        } else {
                            throw RuntimeException("TTAdSdk is not init, please check.")
                        }

                        policyPopup.dismiss()


                    }
                } catch (e: Throwable) {
                    throw e
                }
            }

            override fun f(popupView: BasePopupView) {
            }
        }
        val popupView: BasePopupView = PolicyBottomPopup(requireContext())
        val isCenterPopup = popupView is CenterPopupView
        popupView.popupInfo = info
        popupView
    }
    var adNative: TTAdNative? = null
    @JvmField
    var navigateOnResume = false
    // 开屏广告最大加载超时 3s
    val adTimeoutMillis = 3000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
        // The fragment cannot be created before the ad SDK is initialized; creation throws instead
        // of continuing without adNative.
        if (TtAdManagerHolder.initialized) {
            // 穿山甲 CreateAdNative
            adNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
        } else {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The observer is tied to viewLifecycleOwner. Every emission reruns the branch below, so a
        // second emission starts another ad load or shows the popup again.
        viewModel.configList.observe(viewLifecycleOwner, Observer {
            AdUtil.selectAdSlot(5, it)
            // 目标版本 >= 28 时需先同意隐私政策
            if (requireContext().applicationInfo.targetSdkVersion >= 28) {
                if (AppConfig.agreePolicy) {
                    navigateByAdType(AdUtil.selectAdSlot(1, it))
                } else {
                    policyPopup.show()
                }
            } else {
                navigateByAdType(AdUtil.selectAdSlot(1, it))
            }

        })
        // The skip view always leaves the splash, whatever state the ad is in.
        requireView().findViewById<TextView>(R.id.skip_view)
            .setOnClickListener { navigateToMain() }

        // This callback is always enabled, so it consumes every back press. It navigates only once
        // navigateOnResume is true; before that, back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (navigateOnResume) {
                        navigateToMain()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // If navigateOnResume was set while the fragment was paused, navigation happens on the
        // next resume.
        if (navigateOnResume) {
            navigateToMain()
        }
    }

    override fun onViewDestroyed() {

    }

    // 按广告类型加载开屏广告, 无网络或未知类型时直接进入主页
    private fun navigateByAdType(type: String) {
        Logger.log(simpleName, "sp ad type =  $type")
        // Any network type other than 0 proceeds to the ad branch.
        if (NetworkStatus.getNetworkType(requireContext()) != 0) {
            when (type) {
                "TTKP" -> {
                    System.currentTimeMillis()
                    RequestLauncher.report(57, 0, CoroutineScope(Dispatchers.IO), true)
                    // The ad request uses a fixed 1080x1920 accepted image size and
                    // adTimeoutMillis (3000 ms). From here, TtSplashAdListener drives what happens
                    // next.
                    adNative?.loadSplashAd(
                        AdSlot.Builder().setCodeId("YOUR_TT_SPLASH_CODE_ID").setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920).build(),
                        TtSplashAdListener(this), adTimeoutMillis
                    )
                }
                "GDKP" -> {
                    RequestLauncher.report(56, 0, CoroutineScope(Dispatchers.IO), true)
                    System.currentTimeMillis()
                    // This branch depends on skip_view. The view is made visible and handed both
                    // to SplashAD as its skip control and to QqSplashAdListener. If the view is
                    // gone, nothing is loaded and this method does not navigate.
                    val skipView = view?.findViewById<TextView>(R.id.skip_view)
                    if (skipView != null) {
                        skipView.visibility = View.VISIBLE
                        // The ad is fetched and shown inside the fl_ad container, with the same
                        // timeout.
                        SplashAD(
                            requireActivity(), skipView, "YOUR_GDT_SPLASH_POS_ID",
                            QqSplashAdListener(skipView, this), adTimeoutMillis
                        ).fetchAndShowIn(view?.findViewById<FrameLayout>(R.id.fl_ad))
                    }
                }
                else -> navigateToMain()
            }
        } else {
            navigateToMain()
        }
    }

    fun navigateToMain() {
        // Posting to the UI thread lets the skip, back, resume and ad-listener paths all call this
        // method. The isAdded check skips navigation once the fragment is detached.
        requireActivity().runOnUiThread {
            try {
                if (isAdded) {
                    // Navigation is by deep-link URI, so the graph must have a destination
                    // matching it. If there is none, or a repeated call fails, the exception is
                    // caught and only logged.
                    findNavController().navigate("http://wifi.com/".toUri())
                }
            } catch (e: Exception) {
                Logger.log(simpleName, e.localizedMessage)
            }
        }
    }

}
