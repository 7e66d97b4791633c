/*
 * The lock screen's name for the kept screen size: ScreenUtil (MAX_X/MAX_Y).
 */
package app.base.common.display

typealias ScreenMetrics = app.ui.anim.ScreenUtil
