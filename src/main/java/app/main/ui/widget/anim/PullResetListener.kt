/*
 * Ends the nudge TouchPullDownView plays after a press without a drag: the view takes touches
 * again, the lock line rests at its place and its listener hears a reset.
 */
package app.main.ui.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.misaren.wifi.locker.widget.TouchPullDownView

class PullResetListener(private val view: TouchPullDownView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        view.lockLineView.translationY = 0f
        view.pullDownListener?.onPullDownReset()
    }
}
