/*
 * The screen size in pixels, read once by TouchToUnLockView and shared by its later instances
 * (0 until then).
 */
package app.base.common.display

object ScreenMetrics {
    var MAX_X = 0
    var MAX_Y = 0
}
