/*
 * Runs the network safety-check screen. On first resume it clears the list and starts a
 * NetworkStatusLoader job in the view model. The view model's LiveData streams for progress, info,
 * speed, counts and devices then fill the PageContext adapter with head items and their children.
 * When the check finishes, a native ad is requested. A failed load switches between the GDT and TT
 * loaders through one shared retry counter, and loaded ads are stored in
 * checkViewModel.pendingItems. Toolbar navigation and back presses both go through handleBack,
 * which asks for confirmation while the check is still running.
 */
package com.misaren.wifi.ui.check

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.common.ext.addLastItem
import app.helper.common.ext.findItem
import app.helper.common.ext.updateItem
import app.model.group.ItemDecoration
import app.list.adapter.PageContext
import app.log.Logger as Log2
import app.ui.base.BaseFragment
import app.ui.anim.setLightStatusBar as StatusBarLightMode
import app.ui.anim.ViewAnimator
import ad.loader.AdUtil
import ad.loader.TtAdManagerHolder
import app.cache.ConfigViewModel
import app.menu.CheckSpeedItem
import app.menu.NormalSafeItem
import app.menu.NormalTextItem
import app.menu.ScanHeadItem
import app.menu.ScanResultItem
import app.network.RequestLauncher
import app.check.CheckFinishedMapper
import app.check.FilterTask
import app.check.GroupFilter
import app.check.NetworkStatusLoader
import app.check.OnlineDeviceFilter
import app.check.SaftCancelListener
import app.check.SaftRetryClickListener
import app.check.SafetyCheckViewModel
import app.check.ScanItemFilter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.misaren.wifimarket.R as WifiR
import com.misaren.wifi.dslitem.AdItem
import com.misaren.wifimarket.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaftCheckFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the running job and the pending ads outlive view recreation but
     * not the fragment itself.
     */
    val checkViewModel by viewModels<SafetyCheckViewModel>()
    /**
     * Shared with the activity; its adSlots stream decides which ad network this screen asks for.
     */
    private val appViewModel by activityViewModels<ConfigViewModel>()

    val adapter by lazy { PageContext() }

    @JvmField
    var ttAdNative: TTAdNative? = null
    @JvmField
    val adSlot = AdSlot.Builder()
        .setCodeId("YOUR_TT_VERTICAL_CODE_ID")
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setExpressViewAcceptedSize(1080f, 1920f)
        .setOrientation(1)
        .build()
    /**
     * Counts failed ad loads across both networks for the fragment's lifetime. A failure retries
     * on the other network only while the count is below 2, so at most one cross-network retry
     * happens.
     */
    private var retryCount = 0
    /**
     * Requests one TT native express ad sized to the screen width. The result lands in
     * pendingItems, or loadGdtAd is tried once on failure.
     */
    private fun loadTtAd() {
        // Bails out when the fragment is detached, because requireContext below would throw.
        if (!isAdded) return
        val context = requireContext()
        val displayContext = requireContext()

        // screen size is measured once and cached
        if (ViewAnimator.fetchCount <= 0 || ViewAnimator.animCount <= 0) {
            // On API 17 and above, getRealMetrics includes the system bars, so the width is the
            // full physical screen width. Older versions fall back to the resource metrics.
            val metrics: DisplayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val windowManager = displayContext
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                metrics = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(metrics)
            } else {
                metrics = displayContext.resources.displayMetrics
            }
            // The width and height are cached in ViewAnimator.fetchCount and animCount. Any later
            // call skips measuring once both are positive.
            ViewAnimator.fetchCount = metrics.widthPixels
            ViewAnimator.animCount = metrics.heightPixels
        }
        val widthPx = ViewAnimator.fetchCount.toFloat()

        val getlocalDisplayMetrics = context.resources.displayMetrics
        // Converts the width to dp, rounds it by adding 0.5 before truncation, and subtracts 28.
        // For example, 1080 px at density 3 gives 360.5, then 360, then 332, which is passed as
        // the accepted width with height 0.
        val padding = (widthPx / getlocalDisplayMetrics.density + 0.5f).toInt() - 28

        RequestLauncher.report(74, 0, CoroutineScope(Dispatchers.IO), true)
        ttAdNative?.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId("YOUR_TT_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(padding.toFloat(), 0f)
                .setAdCount(1)
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                // Increments the shared counter before the check, so the first TT failure (count
                // 1) falls back to GDT and a second failure stops.
                override fun onError(code: Int, message: String?) {
                    retryCount++
                    Log2.d(TAG, "$code   $message")

                    if (retryCount < 2) {
                          loadGdtAd()
                    }
                }

                // Replaces any previous pending ads with the newly loaded list rather than
                // appending to it.
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    checkViewModel.pendingItems.clear()
                    ads!!.forEach {
                        checkViewModel.pendingItems.add(it)
                    }
                }
            }
        )
    }

    private var nativeUnifiedAd: NativeUnifiedAD? = null
    /**
     * Requests one GDT unified native ad. Results and failures arrive in the listener built in
     * onCreate.
     */
    private fun loadGdtAd() {
        RequestLauncher.report(73, 0, CoroutineScope(Dispatchers.IO), true)

        nativeUnifiedAd?.loadData(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast when the TT SDK holder was not initialized, because createAdNative below
        // depends on it.
        if (!TtAdManagerHolder.initialized) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }

        val mTTAdManager = TTAdSdk.getAdManager()
        // Both ad clients are bound to the activity and created once per fragment. Both load
        // functions only no-op if these fields are still null.
        ttAdNative = mTTAdManager.createAdNative(requireActivity())
        nativeUnifiedAd = NativeUnifiedAD(requireActivity(), "YOUR_GDT_NATIVE_POS_ID",
            object : NativeADUnifiedListener {
                // Same replacement rule as the TT listener: pendingItems holds only the latest
                // batch.
                override fun onADLoaded(positions: MutableList<NativeUnifiedADData>?) {
                    checkViewModel.pendingItems.clear()
                    positions!!.forEach {
                        checkViewModel.pendingItems.add(it)
                    }
                }

                // The mirror image of the TT onError: the first failure overall falls back to TT,
                // and later ones are only logged.
                override fun onNoAD(error: AdError?) {
                    retryCount++
                    Log2.d(TAG, "${error?.errorCode}   ${error?.errorMsg}  ")
                    if (retryCount < 2) {
                            loadTtAd()
                    }
                }

            })
        (requireActivity() as AppCompatActivity).StatusBarLightMode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.page_recycler, container, false)
    }

    /**
     * Resets the whole check. It clears the list and pending ads, cancels any earlier loader job
     * so two loaders never feed the same LiveData, starts a new one, and refreshes the config that
     * drives adSlots.
     */
    override fun onFirstResume() {
        if (isAdded) {
            adapter.clearItems()
            checkViewModel.pendingItems.clear()

            checkViewModel.job?.cancel()
            checkViewModel.job = checkViewModel.viewModelScope.launch { NetworkStatusLoader(checkViewModel)() }
            appViewModel.refreshConfig()
        }
    }

    override fun onDestroy() {
        Log2.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ad
        adapter.items.firstOrNull { it is AdItem }?.let { head ->
            adapter.removeItem(head)
        }
        // The first pass above only removes the first ad item. This second pass looks for another
        // ad item, calls its onDestroy, and removes it too.
        adapter.items.firstOrNull { it is AdItem }?.let { head ->
            (head as AdItem).onDestroy()
            adapter.removeItem(head)
        }
        // Pending ads are dropped along with the view, so the next view starts with none queued.
        checkViewModel.pendingItems.clear()

    }

    /**
     * Takes the fragment explicitly so it can be called from the back callback as well as the
     * toolbar.
     */
    private fun handleBack(fragment: SaftCheckFragment) {
        val state = fragment.checkViewModel.progressData.value
        // State 0 is set when a check starts, so while it is still running the user must confirm
        // leaving. The confirm action goes through SaftCancelListener. Any other value, including
        // null, navigates up straight away.
        if (DEFAULT_STATE == state) {
            XPopup.Builder(fragment.requireActivity())
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asConfirm(
                    fragment.getString(R.string.tips),
                    fragment.getString(R.string.check_exit_tips, fragment.getString(R.string.safety_check)),
                    fragment.getString(R.string.exit_cancel),
                    fragment.getString(R.string.exit_confirm, fragment.getString(R.string.safety_check)),
                    SaftCancelListener(fragment),
                    null,
                    false
                )
                .show()
        } else {
            fragment.findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置头部
        val amvView = requireView().findViewById<ActionMenuView>(WifiR.id.amv)
        val tvTitle = requireView().findViewById<MaterialToolbar>(WifiR.id.toolbar)
        val mtvRight = requireView().findViewById<MaterialTextView>(WifiR.id.mtv_right)
        tvTitle.setTitle(R.string.safety_check)
        tvTitle.setNavigationOnClickListener {
            handleBack(this)
        }

        // recyclerView
        val rvUsers = requireView().findViewById<RecyclerView>(WifiR.id.rv_content)
        // Guards against stacking another decoration when the view is recreated on the same
        // RecyclerView.
        if (rvUsers.itemDecorationCount <= 0) {
            rvUsers.addItemDecoration(ItemDecoration())
        }
        rvUsers.layoutManager = LinearLayoutManager(requireContext())
        rvUsers.adapter = adapter
        // viewModel
        checkViewModel.progressData.observe(viewLifecycleOwner) { state ->
            Log2.d(TAG, state)
            // State 0 means a check started. It adds the result card and the speed, device and
            // detail headers in that order, and hides the re-check menu.
            if (state != null && state == 0) {
                // normal state
                adapter.addLastItem(ScanResultItem())
                adapter.addLastItem(ScanHeadItem("net_speed" to R.string.net_speed))
                adapter.addLastItem(ScanHeadItem("online_device" to R.string.online_device))
                adapter.addLastItem(ScanHeadItem("net_safe" to R.string.net_safe))
                adapter.addLastItem(ScanHeadItem("net_detail" to R.string.net_detail))

                amvView.visibility = View.GONE
             } else if (state != null && state == 1) {
                // State 1 means finished. Only when CheckFinishedMapper updates an item does it
                // show the re-check button and request a GDT ad. The 80 ms delay lets the list
                // settle first.
                adapter.updateItem(predicate = CheckFinishedMapper)?.let {
                    rvUsers.postDelayed({
                        loadGdtAd()
                    }, 80)
                    // the clean-up row, and a pending ad at index 3
                    rvUsers.postDelayed(FilterTask(CheckStateObserver(this)), 80)

                    // 重新体检
                    mtvRight.setText("重新体检")
                    amvView.visibility = View.VISIBLE
                    amvView.setOnClickListener {
                        checkAgain()
                    }
                }
            }
        }
        // Fills the "net_detail" group. An empty map keeps it loading and sets the result card tip
        // with state 0. Otherwise each entry becomes a key/value text row.
        checkViewModel.infoData.observe(viewLifecycleOwner) { info ->
            val ap = adapter.findPage(GroupFilter("net_detail"))
            // findPage returns null when no head item with that group exists yet, in which case
            // the update is skipped.
            ap?.let {
                it.children.clear()
                if (info.isEmpty()) {
                    it.loading = true
                    it.setHasResult(false)
                    val tip = getString(R.string.check_tips, getString(R.string.net_detail))
                    adapter.setCheckTip(0, tip)
                } else {
                    it.loading = false
                    for (next in info) {
                        val key = next.key
                        val value = next.value
                        it.children.add(NormalTextItem(key, value))
                    }
                    it.setHasResult(true)
                }
                it.notifyUpdate()
            }
        }
        // Runs on every config update, but loads an ad only when the list has content, no ad item
        // is shown, and nothing is already pending.
        appViewModel.adSlots.observe(viewLifecycleOwner) {
            // only request an ad while the list has content but no ad item yet
            if (adapter.items.isNotEmpty() && adapter.items.firstOrNull { item -> item is AdItem } == null) {
                // Only the two codes below trigger a load; any other ad type leaves the list
                // without an ad.
                when (AdUtil.selectAdSlot(0, it)) {
                    "GDXXL" ->  {
                        if (checkViewModel.pendingItems.isEmpty()) {
                            loadGdtAd()
                        }
                    }
                    "TTXXL" ->  {
                        if (checkViewModel.pendingItems.isEmpty()) {
                            loadTtAd()
                        }
                    }
                }
            }
        }
        checkViewModel.speedData.observe(viewLifecycleOwner) { values ->
            val ap = adapter.findPage(GroupFilter("net_speed"))
            ap?.let {
                it.children.clear()
                // Speed values are encoded in the float itself. -1f shows a result with empty
                // content, 0f means measuring and sets the tip with state 3, and anything else is
                // shown as text, for example 12.5 becomes "12.5" plus the speed unit.
                if (values != null && values == -1f) {
                    it.loading = false
                    it.content = ""
                    it.children.add(CheckSpeedItem(values))
                    it.setHasResult(true)
                    Log2.d(TAG, values.toString())
                } else if (values != null && values == 0f) {
                    // init
                    it.loading = true
                    val tip = getString(R.string.check_tips, getString(R.string.net_speed))
                    adapter.setCheckTip(3, tip)
                } else {
                    it.loading = false
                    it.content = "$values ${getString(R.string.speed_unit)}"
                    it.children.add(CheckSpeedItem(values))
                    it.setHasResult(true)
                    Log2.d(TAG, values.toString())
                }
                it.notifyUpdate()
            }
        }
        // Same pattern for the "net_safe" group. State 1 is used for its tip, and each count is
        // truncated with toInt for the safe row.
        checkViewModel.countData.observe(viewLifecycleOwner) { counts ->
            val ap = adapter.findPage(GroupFilter("net_safe"))
            ap?.let {
                it.children.clear()
                if (counts.isEmpty()) {
                    it.loading = true
                    it.setHasResult(false)
                    val tip = getString(R.string.check_tips, getString(R.string.net_safe))
                    adapter.setCheckTip(1, tip)
                } else {
                    it.loading = false
                    for (next in counts) {
                        val key = next.key
                        val value = next.value
                        it.children.add(NormalSafeItem(key, value.toInt()))
                    }
                    it.setHasResult(true)
                    Log2.d(TAG, counts.toString())
                }
                it.notifyUpdate()
            }
        }
        // OnlineDeviceFilter receives the fragment and the new list and applies the update through
        // updateItem.
        checkViewModel.devicesData.observe(viewLifecycleOwner) { ips ->
            adapter.updateItem(predicate = OnlineDeviceFilter(ResultListObserver(this), ips))
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBack(this@SaftCheckFragment)
    }

    /**
     * 重新体检网络
     */
    private fun checkAgain() {
        // Re-checking reuses the first-resume path, so it gets the same reset and job
        // cancellation.
        SaftRetryClickListener(CheckStateObserver(this)).onClick(getCachedView(R.id.amv))
    }

    /** Shows the tip and scan state on the result card (OnlineDeviceFilter). */
    fun setCheckTip(state: Int, tip: String?) = adapter.setCheckTip(state, tip)

    /** The fragment as the check's state observer hands it on: FilterTask, SaftRetryClickListener. */
    class CheckStateObserver(@JvmField val fragment: SaftCheckFragment)

    /** The fragment as the device-list observer hands it on: OnlineDeviceFilter. */
    class ResultListObserver(@JvmField val fragment: SaftCheckFragment)

    companion object {
        private const val TAG = "SaftCheckFragment"

        /** The tip setter as SaftRetryClickListener calls it. */
        @JvmStatic
        fun setCheckTip(fragment: SaftCheckFragment, state: Int, tip: String?) = fragment.setCheckTip(state, tip)

        /**
         * Progress value meaning a check is in progress.
         */
        private const val DEFAULT_STATE = 0

        private fun PageContext.findPage(filter: GroupFilter): ScanHeadItem? {
            // Casts whatever GroupFilter matches to ScanHeadItem, so the filter is expected to
            // match only head items.
            return findItem(predicate = filter) as ScanHeadItem?
        }

        /**
         * Updates the single result card found by ScanItemFilter with the tip text and a scan
         * state, and redraws it. State 0 is used for detail, 1 for safety and 3 for speed.
         */
        private fun PageContext.setCheckTip(state: Int, tip: String?) {
            findItem(predicate = ScanItemFilter)?.let {
                it as ScanResultItem
                it.tipText = tip
                it.scanState = state
                it.notifyUpdate()
            }
        }
    }

}
