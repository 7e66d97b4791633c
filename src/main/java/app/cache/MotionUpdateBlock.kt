/*
 * Configures a RequestBuilder to post a signed body through updateMotion and logs the outcome on
 * success or failure.
 */
package app.cache

import app.network.RequestBuilder
import app.log.Logger
import okhttp3.RequestBody

class MotionUpdateBlock(private val sign: String, private val body: RequestBody) :
    (RequestBuilder<String>) -> Unit {

    override fun invoke(builder: RequestBuilder<String>) {
        with(builder) {
            // The sign and body are fixed at construction, so every invoke sends the same request.
            request {
                ImageLoader.apiService.updateMotion(sign, body)
            }
            successOrNull {
                Logger.log("MotionUpdate", "update success $it")
            }
            error {
                Logger.log("MotionUpdate", "update fail $it")
                true
            }
        }
    }

}
