/*
 * StatusBarUtil.setLightStatusBar as an extension of the activity.
 */
@file:JvmName("StatusBarExt")

package app.ui.anim

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.setLightStatusBar() = StatusBarUtil.setLightStatusBar(this)
