/*
 * Base activity that locks its screens to portrait when they are created and offers a helper for
 * leaving fullscreen. onCreate asks for portrait before super.onCreate runs. Every orientation
 * request passes through the setRequestedOrientation override, which on API 26 skips the request
 * for translucent or floating windows.
 */
package com.misaren.comm.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger
import java.lang.reflect.Method

open class BaseActivity : AppCompatActivity() {

    @JvmField
    val className = javaClass.simpleName


    /**
     * Removes FLAG_FULLSCREEN by masking it out of the window attributes and assigning them back,
     * then clears FLAG_LAYOUT_NO_LIMITS so the layout is bounded by the screen decorations again.
     */
    fun clearFullscreenFlags() {
        window.apply {
            val winParams: WindowManager.LayoutParams = attributes
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            attributes = winParams
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that this request goes through the override below while the
        // activity is being created.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26, skip fixing the orientation of translucent or floating activities
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            var isTranslucentOrFloating = false
            try {
                // Reads the platform's Window styleable by reflection and asks ActivityInfo
                // whether the theme is translucent or floating; any failure is printed and leaves
                // the flag false, so the orientation is then applied normally.
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                val windowStyleable = styleableClass.getField("Window")[null] as IntArray
                val ta: TypedArray = obtainStyledAttributes(windowStyleable)
                val m: Method = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (isTranslucentOrFloating) {
                Logger.log(className,"avoid calling setRequestedOrientation when Oreo.")
                return
            }
        }
        super.setRequestedOrientation(requestedOrientation)
    }


}
