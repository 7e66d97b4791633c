/*
 * Click handler for the signal detector screen that picks its action by the index given at
 * construction. The fragment is held as Any and cast to SignalDetectorFragment on every click, so
 * any other object fails at that cast.
 */
package com.misaren.wifi.ui.signaldetector

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import androidx.navigation.fragment.findNavController
import app.toast.ToastController
import com.misaren.wifimarket.R

class SignalDetectorClickListener(private val index: Int, private val fragment: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (fragment as SignalDetectorFragment).findNavController().navigateUp()
            }
            1 -> {
                val telephonyManager = (fragment as SignalDetectorFragment).requireContext()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // An absent or unknown SIM state stops navigation with a toast; any other state,
                // locked ones included, opens the mobile detector.
                val simState = telephonyManager.simState
                if (simState == TelephonyManager.SIM_STATE_ABSENT ||
                    simState == TelephonyManager.SIM_STATE_UNKNOWN
                ) {
                    ToastController(fragment.requireContext(), "请插入sim卡,再测试", 0, 0, null).displayCurrent()
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_signalDetectorFragment_to_mobileDetectorFragment)
                }
            }
            else -> {
                // Indexes other than 0 and 1 end here with an exception.
                throw NullPointerException()
            }
        }
    }


}
