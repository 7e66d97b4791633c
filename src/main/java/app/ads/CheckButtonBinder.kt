/*
 * Binds a row's mb_action button with a fixed literal label and a tap that navigates from
 * ResultFragment to the saftCheckFragment destination.
 */
package app.ads

import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.misaren.wifi.ui.ResultFragment
import com.misaren.wifimarket.R

import app.model.group.f
import app.model.group.x

class CheckButtonBinder(private val fragment: ResultFragment) :
    Function4<x, Int, f, List<Any?>, Unit> {
    override fun invoke(holder: x, position: Int, item: f, payloads: List<Any?>) {
        (holder.d(R.id.mb_action) as MaterialButton?)?.apply {
            this.text = "一键体检"
            this.setOnClickListener {
                fragment.findNavController().navigate(R.id.action_resultFragment_to_saftCheckFragment)
            }
        }
    }
}
