/*
 * Holds the ad instances and result LiveData that the fetchers write and observers read. The
 * fetchers post into nativeAds, unifiedAds and expressAds, and they reuse primaryAd and
 * secondaryAd across loads.
 */
package ad.loader

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.sheet.ApiViewModel
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.misaren.wifi.App

/**
 * 广告数据的 ViewModel：持有各位置的广告实例与加载结果
 */
class AdViewModel(application: Application) : ApiViewModel(application) {

    val logTag = "AdManager"

    /**
     * 广告宽度，默认 320
     */
    val expressWidth: MutableLiveData<Float> = MutableLiveData<Float>().apply { value = 320F }
    /**
     * NativeAdFetcher fills this on the first fetch for slot 0 and reuses it after that.
     */
    var primaryAd: NativeUnifiedAD? = null
    var secondaryAd: NativeUnifiedAD? = null
    private val nativeAdsLiveData by lazy { MutableLiveData<List<NativeUnifiedADData>>() }

    /**
     * TT 广告加载入口，TTAdSdk 未初始化时抛出异常
     */
    val ttAdNative: TTAdNative by lazy {
        // If this initializer throws, lazy stores no value, so the check runs again on the next
        // access and succeeds once the SDK is initialised.
        if (TtAdManagerHolder.initialized) {
            TTAdSdk.getAdManager().createAdNative(App.appContext)
        } else {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
    }
    val feedAdsLiveData by lazy { MutableLiveData<List<TTFeedAd>>() }
    val articleAdsLiveData by lazy { MutableLiveData<List<TTNativeExpressAd>>() }
    private val unifiedAdsLiveData by lazy { MutableLiveData<List<NativeUnifiedADData>>() }

    val nativeAds: MutableLiveData<List<NativeUnifiedADData>>
        get() = nativeAdsLiveData

    val unifiedAds: MutableLiveData<List<NativeUnifiedADData>>
        get() = unifiedAdsLiveData

    /**
     * expressAds and articleAdsLiveData are the same object, so writes through either name reach
     * the same observers.
     */
    val expressAds: MutableLiveData<List<TTNativeExpressAd>>
        get() = articleAdsLiveData
}
