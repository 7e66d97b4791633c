/*
 * The popups' name for the list helpers in app.util.FileUtils.
 */
package app.util.common.ext

typealias FileUtils = app.util.FileUtils
