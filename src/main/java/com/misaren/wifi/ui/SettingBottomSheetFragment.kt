/*
 * Builds the settings bottom sheet with an update-check area, an app-lock switch and an About
 * entry. When the view is created it subscribes to "update_tips" events, which show or hide a
 * version label. It also starts one update request through the activity-scoped ConfigViewModel if
 * UpdateHelper.channelLoaded is false. Three tappable views repeat that request with true flags,
 * or show a toast once channelLoaded is set. The lock switch is seeded from AppConfig.lockEnabled
 * before its persisting listener is attached, so later changes write back to that setting.
 */
package com.misaren.wifi.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import app.event.receiveEvent
import app.toast.ToastController
import app.ui.sheet.BaseSheetFragment
import app.cache.ConfigViewModel
import app.cache.UpdateCheckBlock
import app.config.AppConfig
import app.update.UpdateCheckCoroutine
import app.update.UpdateHelper
import app.update.UpdateToastCoroutine
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.widget.switcher.SwitcherX
import com.misaren.wifimarket.R

class SettingBottomSheetFragment : BaseSheetFragment() {

    /**
     * Scoped to the host activity via activityViewModels, so update requests run in the same
     * ConfigViewModel instance the activity and its other fragments get.
     */
    private val viewModel: ConfigViewModel by activityViewModels()

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_setting_sheet
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sw_lock = view.findViewById<SwitcherX>(R.id.sw_lock)
        val msgTip = view.findViewById<AppCompatTextView>(R.id.msg_tip)

        // The payload is dispatched by type: an empty String hides the tip and an AppUpdate shows
        // its version_name. Any other value, including a non-empty String or null, leaves the tip
        // unchanged.
        receiveEvent<Any>("update_tips", active = true, lifeEvent = Lifecycle.Event.ON_DESTROY) {
            // View changes are applied only while the fragment is still added to its activity.
            if (isAdded) {
                when (it) {
                    is String -> {
                        if (it.isEmpty()) {
                            msgTip?.visibility = View.GONE
                        }
                    }
                    is AppUpdate -> {
                        msgTip?.text = it.version_name
                        msgTip?.visibility = View.VISIBLE
                    }
                }
            }
        }
        //第一次初始化
        val activity = requireActivity()
        val viewModel = this.viewModel
        // A check runs only while UpdateHelper.channelLoaded is false. This automatic request on
        // opening passes false to both coroutines, whereas the tap handlers below pass true.
        val canCheck = !UpdateHelper.channelLoaded
        if (activity != null && canCheck) {
            val checkCoroutine = UpdateCheckCoroutine(viewModel, activity, false, null)
            val toastCoroutine = UpdateToastCoroutine(viewModel, false, activity, null)
            viewModel.requestApi(block = UpdateCheckBlock(
                    viewModel, 14, 11, checkCoroutine, toastCoroutine))
        }

        // Tapping this row requests a check with the flags set to true. If channelLoaded is
        // already true, it shows the toast text instead and starts no request.
        view.findViewById<View>(R.id.brlUpdate).setOnClickListener {

            // 检测更新
            val activity = requireActivity()
            val viewModel = viewModel
            val canCheck = !UpdateHelper.channelLoaded
            if (activity != null) {
                if (canCheck) {
                    val checkCoroutine = UpdateCheckCoroutine(viewModel, activity, true, null)
                    val toastCoroutine = UpdateToastCoroutine(viewModel, true, activity, null)
                    viewModel.requestApi(
                            block = UpdateCheckBlock(
                                    viewModel, 14, 11,
                                    checkCoroutine, toastCoroutine
                            )
                    )
                } else {
                    // The toast is built with its text, two zero arguments and null, and is shown
                    // immediately by displayCurrent.
                    val appToast = ToastController(activity, "正在检查中", 0, 0, null)
                    appToast.displayCurrent()
                }
            }
        }

        // Same behaviour as the update row, so this view is a second tap target for the check.
        view.findViewById<View>(R.id.shadowLayout).setOnClickListener {
            // 检测更新
            val activity = requireActivity()
            val viewModel = viewModel
            val canCheck = !UpdateHelper.channelLoaded
            if (activity != null) {
                if (canCheck) {
                    val checkCoroutine = UpdateCheckCoroutine(viewModel, activity, true, null)
                    val toastCoroutine = UpdateToastCoroutine(viewModel, true, activity, null)
                    viewModel.requestApi(
                            block = UpdateCheckBlock(
                                    viewModel, 14, 11,
                                    checkCoroutine,
                                    toastCoroutine
                            )
                    )
                } else {
                    val appToast = ToastController(activity, "正在检查中", 0, 0, null)
                    appToast.displayCurrent()
                }
            }
        }

        // The version label itself is a third tap target with identical check-or-toast logic.
        view.findViewById<View>(R.id.msg_tip).setOnClickListener {
            // 检测更新
            val activity = requireActivity()
            val viewModel = viewModel
            val canCheck = !UpdateHelper.channelLoaded
            if (activity != null) {
                if (canCheck) {
                    // 检测更新
                    val checkCoroutine = UpdateCheckCoroutine(viewModel, activity, true, null)
                    val toastCoroutine = UpdateToastCoroutine(viewModel, true, activity, null)
                    viewModel.requestApi(
                            block = UpdateCheckBlock(
                                    viewModel, 14, 11,
                                    checkCoroutine, toastCoroutine
                            )
                    )
                } else {
                    val appToast = ToastController(activity, "正在检查中", 0, 0, null)
                    appToast.displayCurrent()
                }
            }
        }

        // The no-op listener is swapped in first, so seeding the switch from AppConfig.lockEnabled
        // does not run LockCheckedListener. The persisting listener is attached only after the
        // stored value is shown.
        sw_lock.setOnCheckedChangeListener(NoOpCheckedListener)
        sw_lock.setChecked(AppConfig.lockEnabled, false)
        sw_lock.setOnCheckedChangeListener(LockCheckedListener)

        view.findViewById<View>(R.id.brlLock).setOnClickListener {
            // The new state comes from inverting the switch's own checked value, not from reading
            // AppConfig again. It is applied with true as the second argument, unlike the false
            // used when seeding.
            val switchOn = !sw_lock.checked
            sw_lock.setChecked(switchOn, true)
        }
        view.findViewById<View>(R.id.brlAbout).setOnClickListener {
            val activity = requireActivity()
            // The nav controller comes from the activity's R.id.fragment host, and the About
            // destination is opened through it.
            val controller = activity.findNavController(R.id.fragment)
            controller.navigate(R.id.aboutActivity)
        }
    }

    /**
     * A singleton function object that copies every new checked value straight into
     * AppConfig.lockEnabled.
     */
    object LockCheckedListener : ((Boolean) -> Unit) {
        override fun invoke(p1: Boolean) {
            AppConfig.lockEnabled = p1
        }
    }

    /**
     * Ignores the value and is installed only while the switch is being seeded.
     */
    object NoOpCheckedListener : ((Boolean) -> Unit) {
        override fun invoke(p1: Boolean) {}
    }
}
