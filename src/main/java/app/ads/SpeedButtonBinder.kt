/*
 * Binds a row's mb_action button with the R.string.clean text and a tap that navigates from
 * ResultFragment to speedFragment.
 */
package app.ads

import android.os.Bundle
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.misaren.wifi.ui.ResultFragment
import com.misaren.wifimarket.R

import app.model.group.f
import app.model.group.x

class SpeedButtonBinder(
    private val bundle: Bundle,
    private val fragment: ResultFragment,
) : Function4<x, Int, f, List<Any?>, Unit> {
    override fun invoke(holder: x, position: Int, item: f, payloads: List<Any?>) {
        (holder.d(R.id.mb_action) as MaterialButton?)?.apply {
            this.setText(R.string.clean)
            this.setOnClickListener {
                // The NavController is looked up at tap time, so the fragment must still be in its
                // navigation host when the button is pressed.
                fragment.findNavController().navigate(R.id.action_resultFragment_to_speedFragment)
            }
        }
    }

}
