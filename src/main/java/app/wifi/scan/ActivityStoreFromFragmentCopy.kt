/*
 * Returns the host activity's ViewModelStore each time it is invoked, letting fragments share the
 * activity's view models.
 */
package app.wifi.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreFromFragmentCopy(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
