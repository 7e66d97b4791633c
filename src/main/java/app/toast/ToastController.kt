/*
 * Chooses how a toast is shown and stores the choice in a static slot. Its constructor hides
 * whatever toast was current, picks a system CustomToast or a WindowToast, and builds it.
 * displayCurrent must be called afterwards to show it, and it shows the static currentToast, which
 * is the one built most recently on any instance.
 */
package app.toast

import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import java.util.Timer

class ToastController(context: Context, text: CharSequence?, duration: Int, iconType: Int) {

    /**
     * The form the callers use: the last argument is not read.
     */
    constructor(context: Context, text: CharSequence?, duration: Int, iconType: Int, unused: Any?) :
        this(context, text, duration, iconType)

    /** The short forms the screens use: no icon, and a short duration unless one is given. */
    constructor(context: Context, text: CharSequence?, duration: Int = 0) : this(context, text, duration, 0)


    init {
        // The previous toast is closed in a way that fits its type, so a window toast is removed
        // from the window manager rather than cancelled.
        if (currentToast != null) {
            if (currentToast is WindowToast) {
                (ToastController.currentToast as WindowToast).hide()
            } else if (currentToast is Toast) {
                (ToastController.currentToast as Toast).cancel()
            }
        }

        // An Application context always gets the system toast, with no notification check.
        if (context is Application) {
            ToastController.useCustomToast = 0
        } else {
            var notificationsEnabled = false
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26, any importance other than IMPORTANCE_NONE (0) counts as enabled.
                notificationsEnabled =
                        (context.getSystemService("notification") as NotificationManager).importance != 0
            } else {
                // Below API 26, calls AppOpsManager.checkOpNoThrow(op, uid, package) by reflection
                // for OP_POST_NOTIFICATION; a result of 0 (MODE_ALLOWED) means enabled. If
                // reflection fails, notificationsEnabled stays false and the window toast is used.
                try {
                    val appOpsManager = context.getSystemService("appops") as AppOpsManager
                    val applicationInfo = context.getApplicationInfo()
                    val packageName = context.getApplicationContext().getPackageName()
                    val uid = applicationInfo.uid
                    val appOpsClass = Class.forName(AppOpsManager::class.java.getName())
                    val paramTypes = arrayOfNulls<Class<*>>(3)
                    val intType = Integer.TYPE
                    paramTypes[0] = intType
                    paramTypes[1] = intType
                    paramTypes[2] = String::class.java
                    val checkOpNoThrow = appOpsClass.getMethod("checkOpNoThrow", *paramTypes)
                    val field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")

                    notificationsEnabled = (checkOpNoThrow.invoke(
                                    appOpsManager,
                                    field.get(intType) as Int,
                                    uid,
                                    packageName
                            ) as Int) == 0

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Fall back to a window-based toast when notifications are disabled
            ToastController.useCustomToast = if (notificationsEnabled) 0 else 1
        }

        // 1 means WindowToast and 0 means the system toast from createToast.
        if (ToastController.useCustomToast == 1) {
            ToastController.currentToast = WindowToast(context, text, duration, iconType)
        } else {
            ToastController.currentToast = CustomToast.createToast(context, text, duration, iconType)
        }
    }

    /**
     * A window toast is shown by adding the shared view straight to the window manager, then a
     * Timer runs RefreshTask after the stored duration, 2000 or 3500 ms. The timer and the toast
     * are kept in WindowToast's companion so hide can cancel both.
     */
    fun displayCurrent(): Unit {
        val current = currentToast
        when (current) {
            is WindowToast -> {
                WindowToast.fallbackToast = current.toast
                current.windowManager.addView(WindowToast.view, current.layoutParams)
            // MessageHandler is only created when no handler exists; WindowToast's constructor
            // normally sets one first.
            if (WindowToast.handler == null) {
                WindowToast.handler = MessageHandler(current)
            }
            val timer = Timer()
                WindowToast.hideTimer = timer
            timer.schedule(RefreshTask(), current.duration.toLong())
            }
            is Toast -> {
                current.show()
            }
        }

    }

    /** The name the screens call displayCurrent by. */
    fun show() = displayCurrent()

    companion object {

        /**
         * Holds a WindowToast, a Toast or null, shared by every controller instance.
         */
        private var currentToast: Any? = null
        private var useCustomToast = 0
    }
}
