/*
 * Reports a check result that carries only a message: it resets channelLoaded, clears
 * loadingState, posts tips under "update_tips" and, if needToast is set, shows a toast.
 */
package app.update

import android.content.Context
import app.cache.ConfigViewModel
import kotlinx.coroutines.CoroutineScope
import app.event.EventPoster
import app.toast.ToastController

internal suspend fun updateToastCoroutine(
    configModel: ConfigViewModel,
    needToast: Boolean,
    context: Context,
    tips: String?
) {
    UpdateHelper.channelLoaded = false
    configModel.loadingState.postValue(false)
    EventPoster.postEvent(tips ?: "", "update_tips")
    // A null tips shows the text "null" here, while the event gets an empty string.
    if (needToast) ToastController(context, tips.toString(), 0, 0, null).displayCurrent()
}

/**
 * updateToastCoroutine as the block UpdateCheckBlock runs on failure, in the form the screens
 * build it: isApk is handed on as needToast; the last argument is not read.
 */
class UpdateToastCoroutine(
    private val configModel: ConfigViewModel,
    private val isApk: Boolean,
    private val activity: Context,
    private val unused: Any? = null
) : suspend CoroutineScope.(String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tips: String) =
        updateToastCoroutine(configModel, isApk, activity, tips)
}
