/*
 * Shows a toast by adding a CustomToast's view directly to the window manager instead of through
 * the toast system, with a fixed display time. View, timer, handler and fallback toast live in the
 * companion, so one shown window toast exists at a time and hide tears down all of that shared
 * state at once.
 */
package app.toast

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import java.util.Timer

class WindowToast(context: Context, content: CharSequence?,
    duration: Int, iconType: Int) {
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var toast: CustomToast? = null
    /**
     * Display time in milliseconds, set once in init.
     */
    var duration: Int = 2000
        private set

    init {
        toast = CustomToast.createToast(context, content, duration, iconType)
        // LENGTH_SHORT maps to 2000 ms; anything else, such as LENGTH_LONG, maps to 3500 ms.
        this.duration = if (duration != Toast.LENGTH_SHORT) {
            3500
        } else {
            2000
        }
        // The view is stored statically, so a newer WindowToast replaces the view that hide will
        // remove.
        view = toast!!.view

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        // 不使用动画
        layoutParams.windowAnimations = -1
        layoutParams.title = "EToast"
        // Touches pass through, the window takes no focus, and the screen stays on while it is
        // shown.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.y = 200
        // Any message sent to this handler hides the toast that created it.
        if (handler == null) {
            handler = object : Handler() {
                override fun handleMessage(message: Message) {
                    hide()
                }
            }
        }
    }

    /**
     * Close the view if it's showing.
     * Normally view will disappear on its own after the appropriate duration.
     */
    fun hide() {
        try {
            // removeView throws IllegalArgumentException when the view is not attached, and it is
            // ignored so hide can run more than once.
            windowManager.removeView(view)
        } catch (e: IllegalArgumentException) {
        }
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        if (fallbackToast != null) {
            fallbackToast!!.cancel()
        }
        // Clearing every shared field lets the next WindowToast start fresh, including a new
        // handler.
        hideTimer = null
        toast = null
        fallbackToast = null
        view = null
        handler = null
    }

    companion object {

        /**
         * Default toast's view.
         */
        var view: View? = null
            private set
        var hideTimer: Timer? = null

        var fallbackToast: Toast? = null

        /**
         * Handler used to hide view.
         */
        @JvmField
        var handler: Handler? = null
    }

}
