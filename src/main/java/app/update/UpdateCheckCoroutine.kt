/*
 * Prepares an update dialog for an AppUpdate and uses the stored update record to decide whether
 * to call o() on it. It first resets UpdateHelper.channelLoaded, posts the update under
 * "update_tips" and posts true to loadingState, so these happen even if parsing later throws. The
 * ConfirmPopupView is built from the update_dialog layout, with UpdateDownloader as the confirm
 * listener and UpdateCancelListener as the cancel listener, and it replaces
 * UpdateHelper.confirmPopup. Any exception is only printed.
 */
package app.update

import android.content.Context
import android.text.TextUtils
import app.cache.ConfigViewModel
import kotlinx.coroutines.CoroutineScope
import app.config.AppConfig
import app.event.EventPoster
import com.google.gson.Gson
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.bean.AppUpdateRecord
import com.misaren.wifimarket.R
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import java.text.SimpleDateFormat
import java.util.Date

internal suspend fun updateCheckCoroutine(
    configModel: ConfigViewModel,
    needToast: Boolean,
    context: Context,
    update: AppUpdate
) {
    UpdateHelper.channelLoaded = false
    EventPoster.postEvent(update, "update_tips")
    configModel.loadingState.postValue(true)
    try {
        // Gson returns null for a null or empty appUpdate string, and that leads to the first-time
        // branch below. Malformed JSON throws and ends in the catch.
        val appUpdateRecord = Gson().fromJson<AppUpdateRecord>(
            AppConfig.instance.appUpdate,
            AppUpdateRecord::class.java
        )
        // b() is called on the previous popup, if there is one, before the field is overwritten
        // below.
        UpdateHelper.confirmPopup?.dismiss()

        val popupOptions = PopupInfo()
        popupOptions.isDismissOnTouchOutside = false
        popupOptions.autoDismiss = false
        popupOptions.xPopupCallback = UpdatePopupListener(update)

        val version_name = update.version_name
        val description = update.description
        val confirmText = context.getString(R.string.update_now)

        val confirmListener = UpdateDownloader(update, context)
        val cancelListener = UpdateCancelListener(update)

        val view = ConfirmPopupView(context, R.layout.update_dialog)
        view.title = version_name
        view.content = description
        view.hint = null
        view.cancelText = null

        view.confirmText = confirmText
        view.cancelListener = cancelListener
        view.confirmListener = confirmListener

        view.isHideCancel = false

        view.popupInfo = popupOptions

        UpdateHelper.confirmPopup = view
        // A forced update ignores needToast and the stored record, but it still needs version_code
        // above 14 and a non-empty apk_url.
        if (update.must_update) {
            if (update.version_code <= 14 || TextUtils.isEmpty(update.apk_url)) return
            UpdateHelper.confirmPopup?.show()
            return
        } else {
            when {
                // With needToast set, o() runs without any version_code or apk_url check.
                needToast -> UpdateHelper.confirmPopup?.show()
                appUpdateRecord == null -> {
                    if (update.version_code <= 14 || TextUtils.isEmpty(update.apk_url)) return
                    UpdateHelper.confirmPopup?.show()

                    return
                }
                // A version newer than the recorded one needs only a URL. For example, record 20
                // and update 21 with a URL calls o().
                update.version_code > appUpdateRecord.version_code -> {
                    if (TextUtils.isEmpty(update.apk_url)) return
                    UpdateHelper.confirmPopup?.show()

                    return
                }
                else -> {
                    // For the same or an older version, o() runs only once 30 or more days have
                    // passed since the recorded time. At 29 days the function returns silently.
                    // nowTime uses the yyyy-MM-dd HH:mm pattern for this comparison.
                    val time = appUpdateRecord.time
                    val nowTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
                    if (DateUtils.daysBetween(time, nowTime) < 30) return
                    if (TextUtils.isEmpty(update.apk_url)) return
                    UpdateHelper.confirmPopup?.show()
                    return
                }
            }

            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * updateCheckCoroutine as the block UpdateCheckBlock runs on success, in the form the screens
 * build it: isApk is handed on as needToast; the last argument is not read.
 */
class UpdateCheckCoroutine(
    private val configModel: ConfigViewModel,
    private val activity: Context,
    private val isApk: Boolean,
    private val unused: Any? = null
) : suspend CoroutineScope.(AppUpdate) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, update: AppUpdate) =
        updateCheckCoroutine(configModel, isApk, activity, update)
}
