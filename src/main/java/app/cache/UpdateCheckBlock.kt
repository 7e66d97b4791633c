/*
 * Configures a RequestBuilder for an update check. The request calls updateConfig with the stored
 * code and appId. Its result goes to UpdateSuccessHandler or UpdateErrorHandler, which run the
 * caller's blocks in the view model's scope.
 */
package app.cache

import app.network.RequestBuilder
import app.update.UpdateHelper
import com.misaren.wifi.bean.AppUpdate
import kotlinx.coroutines.CoroutineScope

class UpdateCheckBlock(
    val viewModel: ConfigViewModel,
    val code: Int,
    val appId: Int,
    val successBlock: suspend CoroutineScope.(AppUpdate) -> Unit,
    val errorBlock: suspend CoroutineScope.(String) -> Unit
) : (RequestBuilder<AppUpdate>) -> Unit {

    override fun invoke(builder: RequestBuilder<AppUpdate>) {
        with(builder) {
            // While the check runs, the settings taps toast "正在检查中" instead of asking again;
            // the success and error blocks clear the flag.
            onStart { UpdateHelper.channelLoaded = true }
            request {
                ImageLoader.apiService.updateConfig(code, "1.1.9", appId, "android")
            }
            success(UpdateSuccessHandler(this@UpdateCheckBlock))
            error(UpdateErrorHandler(this@UpdateCheckBlock))
        }
    }

}
