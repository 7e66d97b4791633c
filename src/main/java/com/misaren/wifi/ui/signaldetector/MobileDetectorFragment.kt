/*
 * Screen for the mobile network check, opened from the signal detector screen only when a SIM is
 * reported present. onCreateView inflates its layout, titles the toolbar with the mobile_net
 * string and makes the navigation icon go back one step in the navigation graph. The other
 * lifecycle overrides add no behavior of their own.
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

class MobileDetectorFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_mobile_detector, container, false)
        root.toolbar.title = getString(R.string.mobile_net)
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
