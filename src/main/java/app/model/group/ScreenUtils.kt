/*
 * The screen density as a whole number, the factor items multiply their dp margins by.
 * dp, unit and dpUnit are the names the Kotlin callers use for the same value.
 */
package app.model.group

import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtils {
    @JvmStatic
    fun getDensity(): Int = Resources.getSystem().displayMetrics.density.roundToInt()

    fun dp(): Int = getDensity()

    fun unit(): Int = getDensity()

    fun dpUnit(): Int = getDensity()
}
