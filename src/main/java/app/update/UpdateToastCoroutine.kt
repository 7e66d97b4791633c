/*
 * Reports a check result that carries only a message: it resets channelLoaded, clears
 * loadingState, posts tips under "update_tips" and, if needToast is set, shows a toast.
 */
package app.update

import android.content.Context
import app.cache.ConfigViewModel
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
