/*
 * Ends the spring-back TouchPullDownView plays after a drag: the view takes touches again, the
 * lock line rests at its place, and its listener hears a trigger when the pull had reached the
 * full distance, otherwise a release.
 */
package app.main.ui.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.misaren.wifi.locker.widget.TouchPullDownView

class PullReleaseListener(
    private val view: TouchPullDownView,
    private val originTranslation: Float
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        view.lockLineView.translationY = 0f
        if (originTranslation >= view.maxPullDistance) {
            view.pullDownListener?.onPullDownTrigger()
        } else {
            view.pullDownListener?.onPullDownRelease()
        }
    }
}
