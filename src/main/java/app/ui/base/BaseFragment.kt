/*
 * Base fragment that calls onFirstResume once per instance, on its first onResume, and calls
 * onViewDestroyed after every onDestroyView so subclasses can release view-bound state.
 */
package app.ui.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    val simpleName = this::class.java.simpleName
    private var initialized = false

    override fun onResume() {
        super.onResume()

        if (!initialized) {
            initialized = true
            onFirstResume()
        }
    }

    open fun onFirstResume() {
    }

    open fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
}
