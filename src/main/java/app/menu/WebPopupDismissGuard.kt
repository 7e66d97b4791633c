/*
 * Answers back presses for the full-screen web popup with the inverse of its canBack flag, and
 * with true for any other popup.
 */
package app.menu

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.misaren.wifi.ui.WebFullScreenPopup

class WebPopupDismissGuard : SimpleCallback() {
    override fun onBackPressed(popup: BasePopupView?): Boolean {
        return if (popup is WebFullScreenPopup) {
            !popup.canBack
        } else {
            true
        }
    }
}
