/*
 * Builds the app's main screen: a three-tab bar whose pages are a content page from the Ks SDK,
 * WifiFragment and UtilsFragment, plus a full-screen video ad and a press-twice-to-exit rule.
 * onCreate checks the ad SDK, creates the ad loader and builds the tab entries. onCreateView then
 * wires the tab bar, two event-channel subscriptions, two ConfigViewModel observers and the back
 * callback. The selected tab is shared through the activity-scoped view model's DEFAULT_TAB, which
 * tab selection and the "to_utils" event write, onSaveInstanceState saves and onCreateView reads
 * back. The back callback reads fullScreenAdReady, videoTabShown and fullScreenVideoAd, which are
 * public vars.
 */
package com.misaren.wifi.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.FragmentChangeManager
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.misaren.comm.channel.ChannelScope
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.bean.TabEntity
import com.misaren.wifimarket.R
import app.ui.base.BaseFragment
import app.event.EventPoster
import app.network.RequestLauncher
import app.ui.anim.StatusBarUtil
import app.toast.ToastController
import ad.loader.AdUtil
import ad.loader.TtAdManagerHolder
import app.cache.ConfigViewModel
import app.ads.MainFullVideoAdListener
import app.ads.UtilsFragment
import app.wifi.scan.WifiFragment
import kotlinx.android.synthetic.main.fragment_main.view.*
import kotlinx.coroutines.CoroutineScope
import tab.layout.widget.listener.TabItem
import kotlinx.coroutines.Dispatchers
import java.util.Random

class MainFragment : BaseFragment() {

    // --- 成员变量 ---
    private var lastBackPressTime = 0L
    /**
     * Scoped to the activity, so DEFAULT_TAB and isLoading outlive this fragment's view and
     * survive a new onCreateView.
     */
    private val viewModel: ConfigViewModel by activityViewModels()
    /**
     * Read only by the back callback: after a confirmed exit press, a ready ad is shown unless
     * videoTabShown is already true.
     */
    @JvmField
    var videoTabShown = false
    @JvmField
    var fullScreenAdReady = false
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * Created in onCreate; the config observer uses it through ?., so no load is requested while
     * it is null.
     */
    private var adNative: TTAdNative? = null
    private val ksScene = KsScene.Builder(0L).build()
    /**
     * Lazy, so the content page is requested only when onCreateView first builds the page list;
     * later reads reuse the same page.
     */
    private val ksContentPage by lazy { KsAdSDK.getLoadManager().loadContentPage(ksScene) }
    /**
     * Vertical full-screen video request with a 1080×1920 express size, used each time the config
     * observer picks this ad type.
     */
    private val adSlot = AdSlot.Builder()
        .setCodeId("YOUR_CODE_ID")
        .setSupportDeepLink(true)
        .setExpressViewAcceptedSize(1080f, 1920f)
        .setOrientation(TTAdConstant.VERTICAL)
        .build()

    /**
     * Filled in onCreate; the isEmpty check there keeps the three entries from being added twice.
     */
    private val tabEntities = ArrayList<TabItem>()

    /**
     * The four lists are indexed together by tab position (0 video, 1 wifi, 2 util) and must keep
     * the same length and order as the page list in onCreateView.
     */
    private val unselectedTitles = listOf(R.string.video, R.string.wifi, R.string.util)
    private val selectedTitles = listOf(R.string.video, R.string.wifi, R.string.util)
    private val selectedIcons = listOf(R.drawable.ic_video_select, R.drawable.ic_wifi_select, R.drawable.ic_utils_select)
    private val unselectedIcons = listOf(R.drawable.ic_video_def, R.drawable.ic_wifi_def, R.drawable.ic_utils_def)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the ad SDK holder must be initialized before this fragment is created;
        // otherwise creation fails with a RuntimeException.
        if (!TtAdManagerHolder.initialized) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }

        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
        StatusBarUtil.setLightStatusBar(requireActivity() as AppCompatActivity)

        EventPoster.postEvent(false, "FullScreen")

        if (tabEntities.isEmpty()) {
            // Example: i = 1 adds a TabEntity with the wifi title for both states and the
            // ic_wifi_select and ic_wifi_def icons.
            repeat(selectedTitles.size) { i ->
                tabEntities.add(TabEntity(getString(selectedTitles[i]), getString(unselectedTitles[i]), selectedIcons[i], unselectedIcons[i]))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_main, container, false)

        // Page list in tab order; onPause is called on the content page as soon as it is obtained.
        val ksFragment by lazy {
            val ksFram = ksContentPage.fragment

            ksFram.onPause()

            val fragments = ArrayList<Fragment>()
            fragments.add(ksFram)
            fragments.add(WifiFragment())
            fragments.add(UtilsFragment())
            fragments
        }

        val tabLayout = root.ctl
        // The page list passed here must match tabEntities in order and length, or tab positions
        // point at the wrong page.
        tabLayout.V = FragmentChangeManager(requireActivity().supportFragmentManager, R.id.fl_main, ksFragment)
        tabLayout.setTabData(tabEntities)
        // Restores the tab saved under "lastTimeSelect"; on a fresh start or a missing key it
        // falls back to DEFAULT_TAB.
        root.ctl?.currentTab =
            savedInstanceState?.getInt("lastTimeSelect", viewModel.DEFAULT_TAB) ?: viewModel.DEFAULT_TAB

        root.ctl.setOnTabSelectListener(object : OnTabSelectListener {
            // Every selection is stored in DEFAULT_TAB; only position 0 also sets isLoading and
            // clears the dark status bar modes, and on API 23 and up lays the window out full
            // screen.
            override fun onTabSelect(position: Int) {
                viewModel.DEFAULT_TAB = position
                if (position == 0) {
                    root.ctl.hideMsg(position)
                    viewModel.isLoading = true
                    val activity = requireActivity() as AppCompatActivity
                    StatusBarUtil.setMiuiStatusBarDarkMode(activity, false)
                    StatusBarUtil.setMeizuStatusBarDarkMode(activity, false)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            }
            override fun onTabReselect(position: Int) {}
        })

        // Skipped once isLoading is true, which selecting tab 0 sets.
        if (!viewModel.isLoading) {
            val randomTab = Random().nextInt(1)
            root.ctl.run {
                showMsg(randomTab, Random().nextInt(5) + 6)
                setMsgMargin(randomTab, -5f, 5f)
            }
        }

        // Switch to the last tab when a "to_utils" event arrives
        val toUtilsTags = arrayOf("to_utils")
        val toUtilsScope = ChannelScope(this, Lifecycle.Event.ON_DESTROY)
        toUtilsScope.launch {
            for (bus in EventPoster.eventFlow.openSubscription()) {
                // Only Boolean events tagged "to_utils" pass; each value goes through a new
                // LiveData observed with this fragment as owner, so the tab change runs only while
                // the fragment is active.
                if (bus.event is Boolean && (toUtilsTags.isEmpty() && bus.tag.isBlank() || toUtilsTags.contains(bus.tag))) {
                    val liveData = MutableLiveData<Boolean>()
                    liveData.observe(this@MainFragment, Observer { trigger ->
                        toUtilsScope.launch {
                            if (trigger) {
                                // Jumps to the last tab (index 2 with three tabs) and stores it in
                                // DEFAULT_TAB so a restore returns there.
                                requireView().ctl.currentTab = requireView().ctl.tabCount - 1
                                viewModel.DEFAULT_TAB = requireView().ctl.currentTab
                            }
                        }
                    })
                    liveData.value = bus.event as Boolean
                }
            }
        }

        // Show or hide the badge on the last tab for "update_tips" events
        val updateTipsTags = arrayOf("update_tips")
        val updateTipsScope = ChannelScope(this, Lifecycle.Event.ON_DESTROY)
        updateTipsScope.launch {
            for (bus in EventPoster.eventFlow.openSubscription()) {
                // Any payload tagged "update_tips" passes; the observer below branches on its
                // type.
                if (updateTipsTags.isEmpty() && bus.tag.isBlank() || updateTipsTags.contains(bus.tag)) {
                    val liveData = MutableLiveData<Any?>()
                    liveData.observe(this@MainFragment, Observer { updateTips ->
                        updateTipsScope.launch {
                            if (isAdded) {
                                if (updateTips is String) {
                                    // Only an empty String triggers the c call on the last tab;
                                    // other Strings and unmatched types do nothing.
                                    if (updateTips.isEmpty()) requireView().ctl?.hideMsg(requireView().ctl.tabCount - 1)
                                } else if (updateTips is AppUpdate) {
                                    requireView().ctl?.run {
                                        var counts = requireView().ctl.tabCount - 1
                                        // Keeps counts below f before calling f(counts, 0): with
                                        // three tabs counts starts at 2, and if f were 2 it would
                                        // become 1.
                                        if (counts >= tabCount) counts = tabCount - 1
                                        showMsg(counts, 0)
                                    }
                                }
                            }
                        }
                    })
                    liveData.value = bus.event
                }
            }
        }

        viewModel.configList.observe(viewLifecycleOwner, { configList ->
            if (AdUtil.selectAdSlot(7, configList) == "TTTCQPSP") {
                RequestLauncher.report(71, 0, CoroutineScope(Dispatchers.IO), true)
                adNative?.loadFullScreenVideoAd(adSlot, MainFullVideoAdListener(this))
            }
        })

        viewModel.loadingState.observe(viewLifecycleOwner, { loading ->
            if (loading) {
                requireView().ctl.run {
                    var counts = requireView().ctl.tabCount - 1
                    if (counts >= tabCount) counts = tabCount - 1
                    showMsg(counts, 0)
                }
            }
        })

        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again by
        // the next onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)


        return root
    }

    /**
     * A first press off the last tab moves there. On the last tab, a press within 2000 ms of the
     * recorded press exits or shows the ad; otherwise it records the time and shows a toast.
     * Example: presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 show the toast
     * twice.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (requireView().ctl.currentTab != requireView().ctl.tabCount - 1) {
                requireView().ctl.currentTab = requireView().ctl.tabCount - 1
            } else {
                if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                    // With an ad ready and videoTabShown false, the ad is shown and the activity
                    // stays open.
                    if (fullScreenAdReady) {
                        if (videoTabShown) {
                            requireActivity().finish()
                        } else {
                            fullScreenVideoAd?.showFullScreenVideoAd(requireActivity())
                        }
                    } else {
                        requireActivity().finish()
                    }
                } else {
                    lastBackPressTime = System.currentTimeMillis()
                    val context: Context = requireActivity()
                    ToastController(context, context.getString(R.string.again_to_exit), 0).show()
                }
            }
        }
    }

    override fun onViewDestroyed() {
    }

    override fun onFirstResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves DEFAULT_TAB under the key that onCreateView reads back.
        outState.putInt("lastTimeSelect", viewModel.DEFAULT_TAB)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
