/*
 * The real screen size in pixels (the whole display, bars included), measured once and kept:
 * screenWidth/screenHeight, also read as MAX_X/MAX_Y.
 */
package app.ui.anim

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {
    var screenWidth = 0
    var screenHeight = 0

    var MAX_X: Int
        get() = screenWidth
        set(value) {
            screenWidth = value
        }
    var MAX_Y: Int
        get() = screenHeight
        set(value) {
            screenHeight = value
        }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        if (screenWidth <= 0 || screenHeight <= 0) {
            val metrics = DisplayMetrics()
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            manager.defaultDisplay.getRealMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        }
        return screenHeight
    }
}
