/*
 * The junk clean / phone acceleration screen. Its rocket is the shared element of the Wi-Fi tab's
 * accelerate card. On its first resume it asks for the full-screen ad (slot 61, CleanAdListener
 * keeps it for later) and runs UsageAccessCheck, whose three steps (installed apps, network, usage
 * access) fill the CleanTitleItem rows through updateItemState. With usage access, startScan runs
 * CleanViewModel's scan; at its end CleanTask shows the ad, or, with none ready, the rocket flies
 * out and the result screen opens with type 0. Without it, exitPopup asks: its cancel leaves
 * (CleanCancelListener), its confirm only closes it (NoOpListener).
 */
package com.misaren.wifi.ui.clean

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.CleanAdListener
import app.clean.CleanCancelListener
import app.clean.CleanTask
import app.clean.CleanViewModel
import app.clean.NoOpListener
import app.clean.UsageAccessCheck
import app.menu.CleanTitleItem
import app.model.group.AdapterItem
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.network.RequestLauncher
import app.ui.base.BaseFragment
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.google.android.material.appbar.MaterialToolbar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.misaren.wifimarket.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanFragment : BaseFragment() {

    private val cleanViewModel by viewModels<CleanViewModel>()

    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    /** Set when the full-screen ad was closed; it is not shown again. */
    @JvmField
    var isInterstitialClosed = false

    @JvmField
    var isVideoAdReady = false

    private var adNative: TTAdNative? = null

    private val adSlot = AdSlot.Builder()
        .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setExpressViewAcceptedSize(1080f, 1920f)
        .setOrientation(1)
        .build()

    /** The asking for usage access: cancel leaves the screen, confirm only closes it. */
    val exitPopup: Lazy<BasePopupView> = lazy {
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asConfirm(
                getString(R.string.tips),
                getString(R.string.clean_usage_tips),
                getString(R.string.exit_confirm, getString(R.string.clean)),
                getString(R.string.confirm),
                NoOpListener.instance,
                CleanCancelListener(this),
                false
            )
    }

    /** The head row with the scan's state, and the rows of the three steps of the check. */
    private val adapter by lazy { ItemContext() }
    private val topItem = AdapterItem().apply { layoutId = R.layout.item_clean_top_layout }
    private var topTitle = ""
    private var topContent = ""
    private val titleItems = List(3) { CleanTitleItem(it) }

    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
        topItem.binder = { holder, _, _, _ ->
            holder.c(R.id.tv_title)?.text = topTitle
            holder.c(R.id.tv_content)?.text = topContent
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_clean, container, false)
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            setTitle(R.string.clean)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        val rv = view.findViewById<RecyclerView>(R.id.rv_content)
        if (rv.itemDecorationCount <= 0) {
            rv.addItemDecoration(ItemDecoration())
        }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        if (adapter.items.isEmpty()) {
            topTitle = getString(R.string.clean_checking)
            adapter.add(topItem)
            titleItems.forEach { adapter.add(it) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cleanViewModel.count.observe(viewLifecycleOwner) {
            setTop(getString(R.string.clean_found, it), topContent)
        }
        cleanViewModel.result.observe(viewLifecycleOwner) { (done, found) ->
            if (done < found) {
                setTop(topTitle, getString(R.string.clean_progress, done, found))
            } else {
                setTop(getString(R.string.result_clean_done), topContent)
                view.postDelayed(CleanTask(this), FINISH_DELAY)
            }
        }
    }

    override fun onFirstResume() {
        RequestLauncher.report(61, 0, CoroutineScope(Dispatchers.IO), true)
        adNative?.loadFullScreenVideoAd(adSlot, CleanAdListener(this))
        lifecycleScope.launch { UsageAccessCheck(this@CleanFragment).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (exitPopup.isInitialized()) exitPopup.value.dismiss()
    }

    private fun setTop(title: String, content: String) {
        topTitle = title
        topContent = content
        topItem.notifyUpdate()
    }

    /**
     * Sets the state (0 done, 1 running) and the text of the check's step at index; callable from
     * any thread, the row is redrawn on the main thread.
     */
    fun updateItemState(index: Int, state: Int, text: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            titleItems[index].status = state
            titleItems[index].content = text
            titleItems[index].notifyUpdate()
        }
    }

    /** Usage access is there: the last step is done and the scan runs. */
    fun startScan() {
        updateItemState(2, 0, "")
        cleanViewModel.scan()
    }

    /** The rocket flies out, then the result screen opens with type 0 in place of this one. */
    fun animateOutAndNavigate() {
        val rocket = view?.findViewById<View>(R.id.iv_icon)
        if (navigated || rocket == null) return
        navigated = true
        rocket.animate()
            .translationY(-rocket.bottom.toFloat())
            .alpha(0f)
            .setDuration(OUT_DURATION)
            .withEndAction {
                if (isAdded) {
                    findNavController().navigate(
                        R.id.resultFragment,
                        Bundle().apply { putInt("type", DEFAULT_TYPE) },
                        NavOptions.Builder().setPopUpTo(R.id.cleanFragment, true).build()
                    )
                }
            }
            .start()
    }

    companion object {
        /** The result screen's type for a finished clean. */
        const val DEFAULT_TYPE = 0

        /** Pause between the end of the scan and the ad or the way out, in milliseconds. */
        const val FINISH_DELAY = 500L

        const val OUT_DURATION = 400L

        /** Shows the full-screen ad when one is ready and was not closed yet, else goes on to the result. */
        @JvmStatic
        fun showAd(fragment: CleanFragment) {
            val ad = fragment.fullScreenVideoAd
            if (fragment.isVideoAdReady && ad != null && !fragment.isInterstitialClosed && fragment.isAdded) {
                ad.showFullScreenVideoAd(fragment.requireActivity())
            } else {
                fragment.animateOutAndNavigate()
            }
        }
    }
}
