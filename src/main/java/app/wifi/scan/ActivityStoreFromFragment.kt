/*
 * Supplies the hosting activity's ViewModelStore on each call; requireActivity throws if the
 * fragment is detached.
 */
package app.wifi.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreFromFragment(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
