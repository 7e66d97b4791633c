/*
 * Builds the home screen's list: a cleaning entry, a grid of tool shortcuts and a nearby Wi-Fi
 * group. It keeps that list in step with scan results, loading state, selection and connectivity.
 * Most paths lead into loadWifiList, which checks Wi-Fi and location permission before giving a
 * list to each GroupItem. LiveData observers and BusEvent handlers either call it or set GroupItem
 * fields through adapter.updateItems. Before a trip out to system settings, a flag is set so that
 * onResume reloads the list on return.
 */
package app.wifi.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.misaren.comm.channel.BusEvent
import com.misaren.wifi.bean.MenuBean
import com.misaren.wifimarket.R
import com.yanzhenjie.permission.AndPermission
import app.cache.ConfigViewModel
import app.cache.UpdateCheckBlock
import app.model.adapter.addItem
import app.model.adapter.addItemWithAction
import app.model.adapter.updateItems
import app.model.group.AdapterItem
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.menu.CleanItem
import app.menu.ComingSoonItem
import app.menu.GroupItem
import app.menu.MenuItem
import app.ui.anim.setLightStatusBar
import app.ui.base.BaseFragment
import common.network.monitor.model.ConnectionEvent
import app.update.UpdateCheckCoroutine
import app.update.UpdateHelper
import app.update.UpdateToastCoroutine
import app.wifi.WifiHelper
import app.wifi.WifiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiFragment : BaseFragment() {

    /**
     * Each shortcut carries the "wifi_utils" tag that the tools group lists in configTags, plus
     * its own configKey; the first targets a navigation destination id, the rest a url value.
     */
    private val menuItems = listOf(
        MenuBean(
            R.string.safety_check,
            R.drawable.ic_safe_check,
            R.id.saftCheckFragment,
            tag = "wifi_utils",
            configKey = "one_clear_utils"
        ),
        MenuBean(
            R.string.speed,
            R.drawable.ic_net_speed,
            url = "http://wifi.com/speed",
            tag = "wifi_utils",
            configKey = "speed"
        ),
        MenuBean(
            R.string.wifi_mange,
            R.drawable.ic_manager,
            url = "wifi_manager",
            tag = "wifi_utils",
            configKey = "wifi_manager"
        ),
        MenuBean(
            R.string.more,
            R.drawable.ic_more,
            url = "more",
            tag = "wifi_utils",
            configKey = "more"
        )
    )

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view.
     */
    private val mainViewModel by activityViewModels<ScanViewModel>()
    internal val configModel by activityViewModels<ConfigViewModel>()

    /** The scan view model under the name the list helpers (WifiClickHandler) read it by. */
    internal val viewModel: ScanViewModel
        get() = mainViewModel

    override fun onFirstResume() {
        // The work is posted 80 ms later on the refresh layout, so it runs on the main thread once
        // the view exists.
        requireView().findViewById<SwipeRefreshLayout>(com.misaren.wifimarket.R.id.srl_ref).postDelayed({
            loadWifiList()
            val activity: Activity? = requireActivity()
            // The update check is issued only while UpdateHelper.channelLoaded is false; the
            // check and toast coroutines are built with isApk = false and handed together to
            // configModel.requestApi.
            if (null != activity && !UpdateHelper.channelLoaded) {
                // 检查更新
                val checkBlock =
                    UpdateCheckCoroutine(configModel, activity = activity, isApk = false)

                val toastBlock = UpdateToastCoroutine(configModel, isApk = false, activity = activity)
                configModel.requestApi(
                    block = UpdateCheckBlock(configModel, 14, 11, checkBlock, toastBlock)
                )
            }
        }, 80L)
    }

    /**
     * Built lazily on first access from onCreateView, because requireContext and getString need an
     * attached fragment; the same instance then serves every later view of this fragment, so
     * groups keep their state when the view is recreated.
     */
    internal val adapter by lazy {
        ItemContext().apply {
            addItem(CleanItem())
            val items = ItemContext().apply {
                menuItems.forEach {
                    addItemWithAction(MenuItem(this@WifiFragment), MenuBeanConfigurer(it))
                }
            }
            // Four columns, so the four shortcuts fill one row.
            addItem(GroupItem(items, GridLayoutManager(requireContext(), 4)).apply {
                title = getString(R.string.common_tools)
                isExpanded = true
                configTags = listOf("wifi_utils")
            })

            val nearItems = ItemContext()
            // The group starts empty, and the ComingSoonItem fills it until loadWifiList assigns a
            // list.
            nearItems.emptyItem = ComingSoonItem()
            nearItems.setSpanCount(2)
            addItem(GroupItem(nearItems, LinearLayoutManager(requireContext())).apply {
                title = getString(R.string.near_wifi)
                isExpanded = true
                configTags = listOf("wifi")
            })
        }
    }

    private var permissionDialog: ConfirmPopupView? = null
    /**
     * Set right after the permission dialog opens the app details screen; onResume clears it
     * before reloading, so the reload happens only once per return.
     */
    private var jumpToSetting: Boolean = false
    /**
     * Set by the request_gps handler after it opens location settings, and consumed by onResume in
     * the same way as jumpToSetting.
     */
    private var openGps: Boolean = false

    /**
     * The light status bar is applied again on every resume, not only after a settings trip.
     */
    override fun onResume() {
        super.onResume()
        if (jumpToSetting) {
            jumpToSetting = false
            permissionDialog?.dismiss()
            loadWifiList()
        }
        if (openGps) {
            openGps = false
            loadWifiList()
        }
        (requireActivity() as AppCompatActivity).setLightStatusBar()
    }

    override fun onViewDestroyed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wifi, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_main)
        // Decoration, layout manager and the shared adapter are attached only while the
        // RecyclerView has no decoration, so one view never gets a second ItemDecoration.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(ItemDecoration())
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(com.misaren.wifimarket.R.id.srl_ref)

        swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            android.R.color.holo_blue_bright
        )

        swipeRefreshLayout.setOnRefreshListener {
            loadWifiList()
        }

        // Tied to viewLifecycleOwner, so the observer stops with the view; a new scan list still
        // goes through the Wi-Fi and permission checks in loadWifiList.
        mainViewModel.scanResults.observe(viewLifecycleOwner) {
            loadWifiList(wifiList = it)
        }

        // One loading flag drives both the pull-to-refresh spinner and every GroupItem's loading
        // state.
        mainViewModel.loading.observe(viewLifecycleOwner) {
            view.findViewById<SwipeRefreshLayout>(com.misaren.wifimarket.R.id.srl_ref).isRefreshing = it
            adapter.updateItems { item ->
                if (item is GroupItem) item.loading = it
            }
        }

        // Copies the view model's current selection, or null, into selectedWifi on every
        // GroupItem.
        mainViewModel.selectedItem.observe(viewLifecycleOwner) {
            if (null == it) {
                adapter.updateItems { item ->
                    if (item is GroupItem) item.selectedWifi = null
                }
            } else {
                adapter.updateItems { item ->
                    if (item is GroupItem) item.selectedWifi = it
                }
            }
        }

        // A true payload means location permission was granted and the list reloads; false builds
        // and shows the explanatory dialog.
        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("location_permission")
        ) { b: Boolean ->
            if (b) {
                loadWifiList()
            } else {
                // dialog may not be dismissed by back press or by touching outside
                val builder = PopupInfo().apply {
                    isDismissOnTouchOutside = false
                    autoDismiss = false
                }
                val title = getString(R.string.permission_tips)
                val content = getString(R.string.location_permission_tips)
                val cancelText = getString(R.string.cancel)
                val confirmText = getString(R.string.confirm)
                // On confirm, opens this app's details page in system settings and sets
                // jumpToSetting so that onResume reloads on the way back.
                val confirmTask = object : OnConfirmListener {
                    override fun onConfirm() {
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val pkg = "package"
                        val uri = Uri.fromParts(pkg, requireActivity().packageName, null)
                        intent.data = uri
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        jumpToSetting = true
                    }
                }
                val popupView = ConfirmPopupView(context, 0)
                popupView.title = title
                popupView.content = content
                popupView.hint = null
                popupView.cancelText = cancelText
                popupView.confirmText = confirmText
                popupView.cancelListener = null
                popupView.confirmListener = confirmTask
                popupView.isHideCancel = false
                popupView.popupInfo = builder
                permissionDialog = popupView
                permissionDialog?.contentTextView?.setTextColor(resources.getColor(R.color.colorPrimary))
                permissionDialog?.show()
            }
        }

        // Opens location settings only for true, and records openGps so the return through
        // onResume reloads the list.
        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("request_gps")
        ) { b: Boolean ->
            if (b) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)
                openGps = b
            }
        }
        // Opens the same app details page as the dialog does but sets no flag, so coming back does
        // not by itself reload the list.
        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("request_setting")
        ) { b: Boolean ->
            if (b) {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val pkg = "package"
                val uri = Uri.fromParts(pkg, requireActivity().packageName, null)
                intent.data = uri
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        // Each connection event sets a pair of flags on every GroupItem: CONNECTED gives connected
        // true and tethering false, MOBILE gives false and true, and NOT_AVALIAE clears both.
        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("NETWORK_STATE")
        ) { state: ConnectionEvent ->
            when (state) {
                ConnectionEvent.CONNECTED ->
                    adapter.updateItems { item ->
                        if (item is GroupItem) {
                            item.isConnected = true
                            item.isTethering = false
                        }
                    }

                ConnectionEvent.MOBILE ->
                    adapter.updateItems { item ->
                        if (item is GroupItem) {
                            item.isConnected = false
                            item.isTethering = true
                        }
                    }

                ConnectionEvent.NOT_AVALIAE ->
                    adapter.updateItems { item ->
                        if (item is GroupItem) {
                            item.isConnected = false
                            item.isTethering = false
                        }
                    }
                // The monitor's own values (WIFI, GPRS, NONE) are not sent under this tag.
                else -> {}
            }
        }

        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("wifi_state")
        ) { state: Int ->
            when (state) {
                // Only these three states reload the list; other values, such as the enabling and
                // disabling phases, match no branch and are ignored.
                WifiManager.WIFI_STATE_DISABLED,
                WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_UNKNOWN ->
                    loadWifiList()
            }
        }
        // Any detailed connection state triggers a reload; the value itself is not read.
        BusEvent.registerEvent(
            lifecycleOwner = this,
            tags = arrayOf("conn_state")
        ) { _: NetworkInfo.DetailedState ->
            loadWifiList()
        }
        return view
    }

    /**
     * Calls refresh only on the item equal to the argument; every other item passes through
     * updateItems unchanged.
     */
    internal fun updateAdapterItem(item: AdapterItem) {
        adapter.updateItems {
            if (it == item) it.refresh()
        }
    }

    /**
     * Every GroupItem receives wifiList on grant; a call with no argument passes null, the same
     * value the denied path assigns.
     */
    fun loadWifiList(wifiList: List<WifiItem>? = null) {
        // Returns while detached, because the permission request, adapter and requireView all need
        // a host.
        if (!isAdded) {
            return
        }
        // The safe call makes a null wifiManager count the same as Wi-Fi being off.
        if (true == WifiHelper.wifiManager?.isWifiEnabled) {
            // Android requires location permission before apps can see Wi-Fi scan results, so the
            // adapter is changed only inside the grant or deny callback.
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted {
                    adapter.updateItems { item ->
                        if (item is GroupItem) item.wifiList = wifiList
                    }
                    // location on: the nearby group lists the networks; off: the location card
                    GpsStateListener(this, wifiList).onAction(it)
                }
                .onDenied {
                    adapter.updateItems { item ->
                        if (item is GroupItem) item.wifiList = null
                    }
                    // the permission card
                    ScanResultListener(this).onAction(it)
                }
                .start()
        } else {
            // While Wi-Fi is off, this retries every 2 seconds: it waits on the IO dispatcher and
            // hops back to the main thread to call again. Because it runs in lifecycleScope, the
            // loop ends when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(2000L)
                withContext(Dispatchers.Main) {
                    loadWifiList()
                }
            }
            // The Wi-Fi-off card stands in the nearby group meanwhile.
            delayedStart()
            // The spinner stops right away rather than after the two-second wait.
            requireView().findViewById<SwipeRefreshLayout>(com.misaren.wifimarket.R.id.srl_ref).isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The Wi-Fi tab as UnlinkItemAction reads it (its strings). */
    class UnlinkListener(val fragment: WifiFragment)

    /** The Wi-Fi tab as RefreshingItemUpdater reads it (its scan view model). */
    class WifiFragmentListener(val fragment: WifiFragment)
}
