/*
 * Sets up a RequestBuilder; being a function type, an instance can be passed wherever a
 * builder-setup lambda is expected. The request sends action code 11 with the app channel, bidId
 * and typeId.
 */
package ad.loader

import app.cache.ImageLoader
import app.network.RequestBuilder
import app.update.UpdateHelper
import com.misaren.wifi.App
import app.log.Logger

/**
 * 广告上传
 */
class AdUploader(private val bidId: Int, private val typeId: Int) :
    ((RequestBuilder<String>) -> Unit) {

    override fun invoke(builder: RequestBuilder<String>) {
        builder.request {
            val channel = UpdateHelper.instance.getChannel(App.appContext)
            ImageLoader.apiService.recordAction(11, channel, bidId, typeId)
        }
        builder.doOnSuccess = { s ->
            Logger.log("uploadAd", "$bidId success $typeId ==> $s")
        }
        // Both outcome handlers hand the result, with bidId and typeId, to Logger.log; this one
        // returns true.
        builder.doOnError = {
            Logger.log("uploadAd", "$bidId fail $typeId ==> $it")
            true
        }
    }
}
