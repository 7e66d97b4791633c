/*
 * Supplies the hosting activity's default ViewModelProvider factory, so view models created with
 * it are activity-scoped; needs an attached fragment.
 */
package app.wifi.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryFromFragment(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
