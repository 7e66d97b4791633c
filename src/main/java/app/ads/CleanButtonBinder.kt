/*
 * Binds a row's mb_action button with the R.string.clean text and a tap that navigates from
 * ResultFragment to cleanFragment.
 */
package app.ads

import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.misaren.wifi.ui.ResultFragment
import com.misaren.wifimarket.R

import app.model.group.f
import app.model.group.x

class CleanButtonBinder (
    private val downSpeed: LongArray,
    private val upSpeed: LongArray,
    private val fragment: ResultFragment,
) : Function4<x, Int, f, List<Any?>, Unit> {
    override fun invoke(holder: x, position: Int, item: f, payloads: List<Any?>) {
        (holder.d(R.id.mb_action) as MaterialButton?)?.apply {
            this.setText(R.string.clean)
            this.setOnClickListener {
                // findNavController is resolved on each tap, so it uses the fragment's current
                // host rather than one captured when the row was bound.
                fragment.findNavController().navigate(R.id.action_resultFragment_to_cleanFragment)
            }
        }
    }
}
