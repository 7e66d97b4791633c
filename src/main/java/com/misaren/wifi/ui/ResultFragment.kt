/*
 * The result screen of a finished task: type 1 after the speed test, type 0 after the clean. It
 * lists a head row, for type 1 the ResultSpeedItem with the sampled speeds, then one button row
 * per next task (clean or speed test, and the safety check) bound by the app.ads binders. The
 * toolbar's right action runs the same task again through NavigateCoroutine. On its first resume
 * it asks for the full-screen ad (slot 69, ResultFullVideoAdListener: shown when it loads, its
 * close goes to the main screen); startAdLoop asks for a further one (slot 72) while no ad has
 * been shown or refused here.
 */
package com.misaren.wifi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.loader.AdUploader
import app.ads.CheckButtonBinder
import app.ads.CleanButtonBinder
import app.ads.NavigateCoroutine
import app.ads.ResultFullVideoAdListener
import app.ads.ResultFullVideoAdRetryListener
import app.ads.SpeedButtonBinder
import app.menu.ResultSpeedItem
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
import com.google.android.material.textview.MaterialTextView
import com.misaren.wifimarket.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultFragment : BaseFragment() {

    /** 0: after the clean, 1: after the speed test. */
    val type: Int by lazy { arguments?.getInt("type", DEFAULT_TYPE) ?: DEFAULT_TYPE }

    /** Set once a full-screen ad has shown here or failed to load; no further ad is asked for. */
    @JvmField
    var skipAds = false

    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null

    private var adNative: TTAdNative? = null

    private val adSlot = AdSlot.Builder()
        .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setExpressViewAcceptedSize(1080f, 1920f)
        .setOrientation(1)
        .build()

    /** Held by the fragment, so the rows outlive a re-created view. */
    private val adapter by lazy { ItemContext() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.page_recycler, container, false)
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            setTitle(if (type == 1) R.string.speed else R.string.clean)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        view.findViewById<MaterialTextView>(R.id.mtv_right).setText(if (type == 1) R.string.speed_retest else R.string.clean_again)
        view.findViewById<ActionMenuView>(R.id.amv).setOnClickListener {
            lifecycleScope.launch { NavigateCoroutine(this@ResultFragment).navigate() }
        }
        val rv = view.findViewById<RecyclerView>(R.id.rv_content)
        if (rv.itemDecorationCount <= 0) {
            rv.addItemDecoration(ItemDecoration())
        }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        if (adapter.items.isEmpty()) {
            addItems()
        }
        return view
    }

    private fun addItems() {
        val head = if (type == 1) R.string.result_speed_done else R.string.result_clean_done
        adapter.add(AdapterItem().apply {
            layoutId = R.layout.item_result_head_layout
            binder = { holder, _, _, _ -> holder.c(R.id.tv_title)?.setText(head) }
        })
        if (type == 1) {
            val downSpeed = arguments?.getLongArray("down_speed") ?: LongArray(0)
            val upSpeed = arguments?.getLongArray("up_speed") ?: LongArray(0)
            adapter.add(ResultSpeedItem(downSpeed, upSpeed))
            adapter.add(menuItem(CleanButtonBinder(downSpeed, upSpeed, this)))
        } else {
            adapter.add(menuItem(SpeedButtonBinder(arguments ?: Bundle(), this)))
        }
        adapter.add(menuItem(CheckButtonBinder(this)))
    }

    private fun menuItem(bind: (app.model.group.ItemHolder, Int, AdapterItem, List<Any?>) -> Unit) =
        AdapterItem().apply {
            layoutId = R.layout.item_result_menul_layout
            binder = bind
        }

    override fun onFirstResume() {
        RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(69, 0))
        adNative?.loadFullScreenVideoAd(adSlot, ResultFullVideoAdListener(this))
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /** Pause before the next ad of the loop is asked for, in milliseconds. */
        const val AD_LOOP_DELAY = 30_000L

        /**
         * Asks for another full-screen ad (slot 72) after AD_LOOP_DELAY, while the screen is
         * resumed and no ad has been shown or refused here; its listener comes back here when it
         * fails or is closed.
         */
        @JvmStatic
        fun startAdLoop(fragment: ResultFragment) {
            fragment.lifecycleScope.launchWhenResumed {
                delay(AD_LOOP_DELAY)
                if (!fragment.skipAds) {
                    RequestLauncher.launchRequest(CoroutineScope(Dispatchers.IO), true, AdUploader(72, 0))
                    fragment.adNative?.loadFullScreenVideoAd(fragment.adSlot, ResultFullVideoAdRetryListener(fragment))
                }
            }
        }
    }
}
