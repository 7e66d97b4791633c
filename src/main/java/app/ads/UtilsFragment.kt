/*
 * Builds a tools screen: a RecyclerView holding two sticky grid sections of menu entries, followed
 * by one native ad appended at the end. Ad loading starts when the config LiveData emits. A slot
 * string chosen from that config picks the TT express or GDT unified SDK. If one fails, the other
 * is tried, limited by a shared retry counter. A channel subscription listens for "update_tips"
 * events and toggles the setting entry's state, as does the view model's loading state.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ConfigViewModel
import app.log.Logger
import app.menu.GroupItem
import app.menu.MenuItem
import app.menu.MenuStateUpdater
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.model.group.ScreenUtils
import app.network.RequestLauncher
import app.ui.anim.ScreenUtil
import app.ui.anim.StatusBarUtil
import app.ui.base.BaseFragment
import app.event.EventPoster
import adapter.ext.addItem
import adapter.ext.queryHeader
import adapter.ext.updateItems
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.misaren.comm.channel.ChannelScope
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.bean.MenuBean
import com.misaren.wifi.dslitem.AdItem
import com.misaren.wifimarket.R
import ad.loader.AdUtil
import ad.loader.TtAdManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class UtilsFragment : BaseFragment() {

    /**
     * Shared by both SDK failure callbacks and reset to 0 on every config emission. Starting with
     * TT, a TT failure makes it 1 and falls back to GDT, and a GDT failure makes it 2 and stops,
     * so each emission makes at most two attempts.
     */
    private var retryCount = 0
    /**
     * Created in onCreate, so loadTtAd only does something after onCreate has run.
     */
    private var adNative: TTAdNative? = null
    private var unifiedAD: NativeUnifiedAD? = null

    private val configViewModel: ConfigViewModel by activityViewModels()


    private val menuItems = listOf(
        MenuBean(
            R.string.speed_video,
            R.drawable.ic_video,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_red_pkg,
            R.drawable.ic_redpkg,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_search,
            R.drawable.ic_search,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_xxl,
            R.drawable.ic_xxl,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_live,
            R.drawable.ic_live,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_game,
            R.drawable.ic_game,
            group = "speed_test",
        ), MenuBean(
            R.string.speed_e_commerce,
            R.drawable.ic_reb,
            group = "speed_test",
        )
    )
    /**
     * Built on first access, which needs requireContext, so it must not be touched before the
     * fragment is attached. It is the outer adapter of the LinearLayoutManager list. It holds two
     * GroupItem sections, each with its own inner adapter and a 4-column grid, and an ad item may
     * be appended after them.
     */
    private val actionAdapter by lazy {
        ItemContext().also { adapter ->
            adapter.addItem(GroupItem(ItemContext().also { act ->
                menuGroups.forEach { b ->
                    act.addItem(MenuItem(this)) {
                        bean = b.also {
                            // Sets the position from this bean's index in menuItems, not in
                            // menuGroups.
                            it.position = menuItems.indexOf(b)
                        }
                        marginRight = 8 * ScreenUtils.dp()
                        marginLeft = 8 * ScreenUtils.dp()
                    }
                }
            }, GridLayoutManager(requireContext(), 4)).apply {
                // Sticky titled header tagged "utils_comm", matching the group field of the
                // menuGroups beans.
                title = getString(R.string.common_tools)
                sticky = true
                tags = mutableListOf("utils_comm")
            })

            adapter.addItem(GroupItem(ItemContext().also { act ->
                menuItems.forEach { b ->
                    act.addItem(MenuItem(this)) {
                        bean = b.also {
                            it.position = menuItems.indexOf(b)
                            // The destination ends with the item's index; for example, the search
                            // entry at index 2 gets a destination ending in "/2".
                            it.destination = "http://wifi.com/speed/" + menuItems.indexOf(b)
                        }
                        marginRight = 8 * ScreenUtils.dp()
                        marginLeft = 8 * ScreenUtils.dp()
                    }
                }
            }, GridLayoutManager(requireContext(), 4)).apply {
                title = getString(R.string.special_speed_test)
                sticky = true
                tags = mutableListOf("speed_test")
            })
        }

    }
    /**
     * Entries either carry a navigation destination id (the clean and safety-check entries) or
     * pass null there with a string target. The setting entry's target embeds its localized title,
     * so this list is lazy and needs the fragment attached before first use.
     */
    private val menuGroups by lazy {
        listOf(
            MenuBean(
                R.string.clean,
                R.drawable.ic_deep_accelerate,
                R.id.cleanFragment,
                group = "utils_comm",
                key = "one_clear_utils",
            ), MenuBean(
                R.string.speed,
                R.drawable.ic_net_speed,
                null,
                "http://wifi.com/speed",
                group = "utils_comm",
                key = "speed",
            ), MenuBean(
                R.string.wifi_mange, R.drawable.ic_manager,
                null,
                "wifi_manager",
                group = "utils_comm",
                key = "wifi_manager",
            ), MenuBean(
                R.string.safety_check,
                R.drawable.ic_safe_check,
                R.id.saftCheckFragment,
                group = "utils_comm",
                key = "safe_check",
            ), MenuBean(
                R.string.setting,
                R.drawable.ic_setting,
                null,
                "http://wifi.com/setting/" + getString(R.string.setting),
                group = "utils_comm",
                key = "setting"
            )

        )

    }

    companion object {

        /**
         * queryHeader returns the first GroupItem, which is the common-tools section added first.
         * Every item in that section is refreshed with the same MenuStateUpdater payload built
         * from resId and needUpdate. If no GroupItem is found, nothing happens.
         */
        fun updateMenuItem(utilsFragment: UtilsFragment, resId: Int, needUpdate: Boolean) {
            val item = utilsFragment.actionAdapter.queryHeader { it is GroupItem }
            if (item != null && item is GroupItem) {
                item.adapter.updateItems(payload = MenuStateUpdater(resId, needUpdate, false))
            }

        }

    }

    override fun onFirstResume() {
        // Asks the view model to refresh its config; the configList observer in onCreateView is
        // where ad loading starts.
        configViewModel.refreshConfig()
    }

    override fun onViewDestroyed() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(requireActivity() as AppCompatActivity, null)
        // Throws if the TT SDK holder reports it is not initialized, so that initialization must
        // finish before this fragment is created.
        if (!TtAdManagerHolder.initialized) throw RuntimeException("TTAdSdk is not init, please check.")
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
        unifiedAD = NativeUnifiedAD(
            requireActivity(),
            "YOUR_GDT_POS_ID",
            object : NativeADUnifiedListener {
                override fun onADLoaded(p0: MutableList<NativeUnifiedADData>?) {
                    // Skips the result if an ad item is already at the end of the list, so a late
                    // callback cannot add a second ad.
                    if (actionAdapter.items.last() is AdItem) return
                    if (p0.isNullOrEmpty()) return

                    // The ad item is appended after both menu sections and registered as an
                    // observer of the fragment's lifecycle.
                    actionAdapter add AdItem(62).apply {
                        ad = p0.first()
                        marginLeft = 12 * ScreenUtils.dp()
                        marginRight = 12 * ScreenUtils.dp()
                        marginBottom = 12 * ScreenUtils.dp()
                    }.also { this@UtilsFragment.lifecycle.addObserver(it) }
                }

                override fun onNoAD(p0: AdError?) {
                    Logger.log(
                        this@UtilsFragment.simpleName,
                        "${p0?.errorCode}   ${p0?.errorMsg}  "
                    )
                    // A GDT failure falls back to TT while the shared counter stays below 2.
                    if (++retryCount < 2) {
                        loadTtAd()
                    }
                }

            });

    }

    private fun loadGdtAd() {
        // The report is sent from a new IO scope before the load request, with the same number
        // this path later gives its AdItem.
        RequestLauncher.report(62, 0, CoroutineScope(Dispatchers.IO), true)
        // Requests a single ad; the result arrives in the listener set up in onCreate.
        unifiedAD?.loadData(1);
    }

    private fun loadTtAd() {
        RequestLauncher.report(63, 0, CoroutineScope(Dispatchers.IO), true)
        val codeId = "YOUR_TT_CODE_ID"
        val context = requireContext()
        // Cache the real screen size once
        if (ScreenUtil.screenWidth <= 0 || ScreenUtil.screenHeight <= 0) {
            val metrics: DisplayMetrics
            if (Build.VERSION.SDK_INT >= 17) {
                val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                metrics = DisplayMetrics()
                manager.defaultDisplay.getRealMetrics(metrics)
            } else {
                metrics = context.resources.displayMetrics
            }
            ScreenUtil.screenWidth = metrics.widthPixels
            ScreenUtil.screenHeight = metrics.heightPixels
        }
        // Screen width in dp, minus the horizontal margins
        val mExpressViewWidth: Int =
            (ScreenUtil.screenWidth.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt() - 38

        adNative?.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(
                    mExpressViewWidth
                        .toFloat(), 0f
                ) // Set expected size
                .setAdCount(1)
                .build(), object : TTAdNative.NativeExpressAdListener {


                // A TT failure falls back to GDT while the shared counter stays below 2.
                override fun onError(errorCode: Int, msg: String?) {
                    Logger.log(this@UtilsFragment.simpleName, "$errorCode   $msg")
                    if (++retryCount < 2) {
                        loadGdtAd()
                    }
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Same duplicate guard as the GDT callback.
                    if (actionAdapter.items.last() is AdItem) return
                    if (ads.isNullOrEmpty()) return

                    actionAdapter add AdItem(63).apply {
                        ad = ads.first()
                        marginLeft = 12 * ScreenUtils.dp()
                        marginRight = 12 * ScreenUtils.dp()
                        marginBottom = 12 * ScreenUtils.dp()
                    }.also { this@UtilsFragment.lifecycle.addObserver(it) }

                }


            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated view goes into the container later, which is why attachToRoot is false.
        val view = inflater.inflate(R.layout.fragment_util, container, false)

        view.findViewById<RecyclerView>(com.misaren.wifimarket.R.id.rv_utils).apply {
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = actionAdapter
        }

        // Runs on each config emission unless an ad is already shown. Only "GDTC" and "TTTC" start
        // a load, and any other slot value loads nothing. The counter resets so each emission gets
        // its own fallback attempt.
        configViewModel.configList.observe(viewLifecycleOwner) { data ->
            if (actionAdapter.items.last() is AdItem) return@observe
            val slot = AdUtil.selectAdSlot(2, data)
            retryCount = 0
            when (slot) {
                "GDTC" -> loadGdtAd()

                "TTTC" -> loadTtAd()
            }

        }
        configViewModel.loadingState.observe(viewLifecycleOwner) {
            // Passes the loading flag as needUpdate for the setting entry in the common-tools
            // section.
            updateMenuItem(this, R.string.setting, it)
            Logger.log(this@UtilsFragment.simpleName, it)
        }


        // With this non-empty tag list, only bus events tagged "update_tips" pass the filter
        // below.
        val tags = arrayOf("update_tips")
        val active = true
        // An AppUpdate result marks the setting entry as needing an update; any other result
        // clears it. The check on isAdded skips work once the fragment is detached.
        val block: suspend CoroutineScope.(Any?) -> Unit = block@{ result ->
            if (!isAdded) return@block
            if (result is AppUpdate) {
                updateMenuItem(this@UtilsFragment, R.string.setting, true)
            } else {
                updateMenuItem(this@UtilsFragment, R.string.setting, false)
            }
        }
        // The scope is tied to this fragment with ON_DESTROY as its end event, so the subscription
        // loop lives across view recreation.
        val coroutineScope = ChannelScope(this, Lifecycle.Event.ON_DESTROY)
        coroutineScope.launch {
            for (bus in EventPoster.eventFlow.openSubscription()) {
                if (tags.isEmpty() && bus.tag.isBlank() || tags.contains(bus.tag)) {
                    if (active) {
                        // Deliver through LiveData so the block only runs while this fragment is active
                        val data = MutableLiveData<Any?>()
                        // Observing with the fragment as owner delays delivery until it is at
                        // least started, and then launches the block on the same scope.
                        data.observe(this@UtilsFragment, Observer { event ->
                            coroutineScope.launch { block(this, event) }
                        })
                        data.value = bus.event
                    } else {
                        // Direct delivery without waiting for lifecycle state; with active fixed
                        // to true this branch is not reached.
                        block(this, bus.event)
                    }
                }
            }
        }

        return view
    }

    /**
     * Initialized when the fragment is constructed, so it exists before onCreateView adds it,
     * despite being declared later.
     */
    private val itemDecoration = ItemDecoration()

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the light status bar style holds after returning from other
        // screens.
        StatusBarUtil.setLightStatusBar(requireActivity() as AppCompatActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
