/*
 * Forwards each animation frame to a SwitcherX, with the branch chosen by kind; arguments are cast
 * only inside the matching branch.
 */
package unnamed

import android.animation.ValueAnimator

import com.misaren.wifi.widget.switcher.SwitcherX

import util.wifi.WifiConfigUtil

import kotlin.jvm.internal.Ref

// kind 0 passes the animated value to the switcher; kind 1 interpolates the switcher's x
// between the two float refs.
class SwitcherAnimatorListener(
    val kind: Int,
    val switcher: Any?,
    val mStartValue: Any?,
    val mEndValue: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                SwitcherX.applyAnimatedValue(
                    switcher as SwitcherX,
                    animation.animatedValue as Float
                )
            }

            // The FloatRef elements are read on every frame, so changing them mid-animation moves
            // the interpolation endpoints.
            1 -> {
                // The animated value is used as the lerp fraction: for example, 0.5 with refs 0
                // and 100 gives x 50.
                val fraction = (animation.animatedValue as Float).toDouble()
                (switcher as SwitcherX).x = WifiConfigUtil.lerp(
                    (mStartValue as Ref.FloatRef).element,
                    (mEndValue as Ref.FloatRef).element,
                    fraction.toFloat()
                )
            }

            else -> throw NullPointerException()
        }
    }
}
