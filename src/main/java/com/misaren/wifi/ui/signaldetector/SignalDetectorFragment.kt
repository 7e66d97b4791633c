/*
 * Entry screen of the signal detector, which routes to the mobile or Wi‑Fi detail screens once
 * their preconditions hold. The toolbar icon and the mobile button hand off to
 * SignalDetectorClickListener with indexes 0 and 1. The Wi‑Fi button checks its steps in order:
 * Wi‑Fi must be on, then coarse location permission is requested through AndPermission, then the
 * location service must be on before navigating. Each failed step shows a toast instead of moving
 * on.
 */
package com.misaren.wifi.ui.signaldetector

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.wifi.WifiHelper
import app.ui.base.BaseFragment
import app.toast.ToastController
import com.misaren.wifimarket.R
import com.yanzhenjie.permission.AndPermission
import app.log.Logger
import kotlinx.android.synthetic.main.fragment_signal_detector.view.*

class SignalDetectorFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_signal_detector, container, false)
        // defaultIndex is 0, which the listener handles by navigating up.
        root.toolbar.setNavigationOnClickListener(SignalDetectorClickListener(defaultIndex, this))
        root.brMobile.setOnClickListener(SignalDetectorClickListener(1, this))

        root.brWifi.setOnClickListener {
            // A null wifiManager counts as Wi‑Fi off, since only an exact true passes this check.
            if (WifiHelper.wifiManager?.isWifiEnabled == true) {
                AndPermission.with(this@SignalDetectorFragment)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onGranted {
                        // The grant callback can arrive after the fragment has left its activity,
                        // when requireContext would throw, so the work is skipped then.
                        if (isAdded) {
                            val context = requireContext()
                            // 检查定位服务是否开启
                            var locationEnabled = true
                            // Below API 23 the service is taken as on. From 23 up it counts as off
                            // when the manager or either provider answer is missing, or when both
                            // providers are disabled; for example, GPS off with network on still
                            // passes.
                            if (Build.VERSION.SDK_INT >= 23) {
                                val manager =
                                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                                val gpsEnabled = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                val networkEnabled =
                                    manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                                if (gpsEnabled == null || networkEnabled == null || !gpsEnabled && !networkEnabled) {
                                    locationEnabled = false
                                }
                            }
                            if (locationEnabled) {
                                findNavController().navigate(R.id.action_signalDetectorFragment_to_wifiDetectorFragment)
                            } else {
                                ToastController(
                                    requireContext(),
                                    "请打开定位,再测试",
                                    0,
                                    0,
                                    null
                                ).displayCurrent()
                            }
                        }
                    }
                    // 接受拒绝权限通知
                    .onDenied {
                        // Each denied permission name is logged under the fragment's simpleName
                        // before the toast is shown.
                        for (ele in it) {
                            Logger.log(simpleName, ele)
                        }
                        if (isAdded) {
                            ToastController(requireContext(), "请打开位置权限,再测试", 0, 0, null).displayCurrent()
                        }
                    }
                    // 开始请求权限
                    .start()
            } else {
                ToastController(requireContext(), "请打开wifi,再测试", 0, 0, null).displayCurrent()
            }
        }

        return root
    }

    override fun onFirstResume() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }


    companion object {
        /**
         * Index used for the toolbar listener; 0 maps to navigating up in
         * SignalDetectorClickListener.
         */
        const val defaultIndex = 0
    }
}
