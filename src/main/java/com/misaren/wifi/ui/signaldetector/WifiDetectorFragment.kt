/*
 * Screen for the Wi‑Fi check, opened from the signal detector once Wi‑Fi, location permission and
 * the location service are all available. It inflates the same fragment_mobile_detector layout as
 * the mobile screen, sets the toolbar to the wifi_detail string and goes back on the navigation
 * icon. The other lifecycle overrides only call through to their super methods.
 */
package com.misaren.wifi.ui.signaldetector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import com.misaren.wifimarket.R
import kotlinx.android.synthetic.main.fragment_mobile_detector.view.*

class WifiDetectorFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_mobile_detector, container, false)
        root.toolbar.title = getString(R.string.wifi_detail)
        root.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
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
}
