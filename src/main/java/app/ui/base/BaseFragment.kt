/*
 * Base fragment that calls onFirstResume once per instance, on its first onResume, and calls
 * onViewDestroyed after every onDestroyView so subclasses can release view-bound state.
 */
package app.ui.base

import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    @JvmField
    val simpleName = this::class.java.simpleName

    @JvmField
    val logTag: String = simpleName

    /**
     * Views of the current view hierarchy already looked up by getCachedView; emptied when the
     * view is destroyed.
     */
    private val viewCache = HashMap<Int, View>()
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
        viewCache.clear()
        onViewDestroyed()
    }

    fun getCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
}
