/*
 * Loads a batch of TT express ads sized to the given width and height and delivers them through
 * the view model's expressAds LiveData. Every path ends by posting or setting a list, so observers
 * always get an answer. An empty list stands for an error, no fill or an uninitialised SDK.
 */
package ad.loader

import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 仅负责 TT ExpressAd 批量抓取（fetch）
 */
class ExpressAdFetcher(
    private val viewModel: AdViewModel,
    private val codeId: String,
    private val width: Float,
    private val height: Float,
    private val count: Int
) {
    fun fetch() {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(width, height)
            .setAdCount(count)
            .build()
        // Reading ttAdNative throws when the SDK is not initialised; this catch turns that, or any
        // synchronous throw from the load call, into a logged message and an empty list.
        try {
            viewModel.ttAdNative.loadNativeExpressAd(
                adSlot,
                object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String?) {
                        Logger.Log2(viewModel.logTag, "$code  $message")
                        viewModel.expressAds.postValue(ArrayList())
                    }

                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                        if (ads.isEmpty()) {
                            viewModel.expressAds.postValue(ArrayList())
                        } else {
                            Logger.Log2(viewModel.logTag, ads.size)
                            viewModel.expressAds.value = ads
                        }
                    }
                }
            )
        } catch (e: Exception) {
            Logger.Log2(viewModel.logTag, e.message + " ")
            viewModel.expressAds.postValue(ArrayList())
        }
    }
}
