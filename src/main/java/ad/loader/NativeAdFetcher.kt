/*
 * Requests a batch of GDT unified native ads for one of two slots and publishes the result through
 * the shared AdViewModel. Slot 0 feeds nativeAds and slot 4 feeds unifiedAds. Each slot's
 * NativeUnifiedAD is built on its first fetch, stored on the view model and reused afterwards, so
 * its listener and video settings are fixed when it is created. Results arrive asynchronously
 * through the listener, which always posts a list, and that list is empty on failure.
 */
package ad.loader

import android.content.Context
import app.log.Logger
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * GDT 原生广告批量加载
 */
class NativeAdFetcher(
    private val viewModel: AdViewModel,
    private val position: Int,   // 0=Primary, 4=Secondary
    private val context: Context,
    private val count: Int
) {
    /**
     * Any position other than 0 or 4 matches no branch, so nothing is loaded and nothing is
     * posted.
     */
    fun fetch() {
        when (position) {
            0 -> {
                // The null check makes creation a one-time step per view model: later calls with a
                // different context still reuse this instance, and only count is passed fresh to
                // loadData.
                if (viewModel.primaryAd == null) {
                    viewModel.primaryAd = NativeUnifiedAD(
                        context, "GDT_POS_ID_PRIMARY",
                        object : NativeADUnifiedListener {
                            override fun onADLoaded(list: MutableList<NativeUnifiedADData>) {
                                if (list.isEmpty()) {
                                    viewModel.nativeAds.postValue(ArrayList())
                                } else {
                                    viewModel.nativeAds.postValue(list)
                                }
                            }

                            // Failure posts an empty list, so observers get an update they can
                            // handle like an empty load; the error code and message are only
                            // logged.
                            override fun onNoAD(error: AdError?) {
                                viewModel.nativeAds.postValue(ArrayList())
                                Logger.Log2(
                                    viewModel.logTag,
                                    "${(error?.errorCode)}   ${error?.errorMsg}  "
                                )
                            }
                        }
                    ).apply {
                        setMaxVideoDuration(60)
                        setMinVideoDuration(5)
                        setVideoPlayPolicy(1)
                        setVideoADContainerRender(1)
                    }
                }
                // Runs on every call, after the creation block, so repeated fetches reload into
                // the same listener and each result replaces the previous list.
                viewModel.primaryAd?.loadData(count)
            }

            4 -> {
                if (viewModel.secondaryAd == null) {
                    viewModel.secondaryAd = NativeUnifiedAD(
                        context, "GDT_POS_ID_SECONDARY",
                        object : NativeADUnifiedListener {
                            override fun onADLoaded(list: MutableList<NativeUnifiedADData>) {
                                if (list.isEmpty()) {
                                    viewModel.unifiedAds.postValue(ArrayList())
                                } else {
                                    viewModel.unifiedAds.postValue(list)
                                }
                            }

                            override fun onNoAD(error: AdError?) {
                                viewModel.unifiedAds.postValue(ArrayList())
                                Logger.Log2(
                                    viewModel.logTag,
                                    "gdt ${(error?.errorCode)}   ${error?.errorMsg}  "
                                )
                            }
                        }
                    ).apply {
                        setMaxVideoDuration(60)
                        setMinVideoDuration(5)
                        setVideoPlayPolicy(1)
                        setVideoADContainerRender(1)
                    }
                }
                viewModel.secondaryAd?.loadData(count)
            }
        }
    }
}
