/*
 * Returns the host activity's default factory on each invocation; calling it before the fragment
 * attaches makes requireActivity throw.
 */
package app.wifi.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryFromFragmentCopy(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
