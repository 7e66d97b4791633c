/*
 * The list row that shows one native ad (layout item_ad_normal): a GDT NativeUnifiedADData bound
 * into the card's views, or a Pangle TTNativeExpressAd rendered into the express container. The
 * number given is the ad position its shows and clicks are reported under. Added as an observer of
 * its screen's lifecycle, it resumes a GDT ad and destroys the ad with the screen; a dislike or
 * the close button takes the row out of its list.
 */
package com.misaren.wifi.dslitem

import ad.loader.DislikeListener
import ad.loader.GdtAdEventListener
import ad.loader.GdtVideoListener
import ad.loader.NativeAdClickListener
import ad.loader.TtDownloadListener
import ad.loader.TtExpressAdListener
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cache.ImageLoader
import app.model.group.AdapterItem
import app.model.group.ItemHolder
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.misaren.wifimarket.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer

class AdItem(val adPosition: Int) : AdapterItem(), LifecycleObserver {

    /** A NativeUnifiedADData or a TTNativeExpressAd; any other value shows nothing. */
    var ad: Any? = null

    init {
        layoutId = R.layout.item_ad_normal
    }

    override fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
        val root = itemHolder.findView<LinearLayout>(R.id.llGdRoot) ?: return
        val nativeContainer = itemHolder.findView<NativeAdContainer>(R.id.nat_ad) ?: return
        val expressContainer = itemHolder.findView<LinearLayout>(R.id.ll_express) ?: return
        when (val ad = ad) {
            is NativeUnifiedADData -> {
                expressContainer.removeAllViews()
                expressContainer.visibility = View.GONE
                nativeContainer.visibility = View.VISIBLE
                bindNative(itemHolder, ad, root, nativeContainer)
            }
            is TTNativeExpressAd -> {
                nativeContainer.visibility = View.GONE
                expressContainer.visibility = View.VISIBLE
                ad.setExpressInteractionListener(TtExpressAdListener(adPosition, expressContainer))
                ad.setDownloadListener(TtDownloadListener())
                activityOf(itemHolder.context)?.let {
                    ad.setDislikeCallback(it, DislikeListener(ad, this, expressContainer, itemContext))
                }
                ad.render()
            }
            else -> {
                nativeContainer.visibility = View.GONE
                expressContainer.visibility = View.GONE
            }
        }
    }

    private fun bindNative(
        itemHolder: ItemHolder,
        ad: NativeUnifiedADData,
        root: LinearLayout,
        container: NativeAdContainer
    ) {
        itemHolder.findView<TextView>(R.id.tvGdTitle)?.text = ad.desc
        itemHolder.findView<TextView>(R.id.tvGdFrom)?.text = ad.title
        val image = itemHolder.findView<ImageView>(R.id.ivGdImage)
        val mediaView = itemHolder.findView<MediaView>(R.id.gdt_media_view)
        ad.bindAdToView(itemHolder.context, container, null, listOf<View>(root, container))
        ad.setNativeAdEventListener(GdtAdEventListener(ad, adPosition))
        itemHolder.view(R.id.ivGdDislike)?.setOnClickListener(NativeAdClickListener(ad, this, root, itemContext))
        // Pattern 2 is a video ad, played muted in the media view; the others show their image.
        if (ad.adPatternType == 2 && mediaView != null) {
            image?.visibility = View.GONE
            mediaView.visibility = View.VISIBLE
            val option = VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).build()
            ad.bindMediaView(mediaView, option, GdtVideoListener(ad))
        } else {
            mediaView?.visibility = View.GONE
            image?.visibility = View.VISIBLE
            ImageLoader.loadImage(image, if (ad.imgList.isNullOrEmpty()) ad.imgUrl else ad.imgList[0])
        }
    }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        (ad as? NativeUnifiedADData)?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        when (val ad = ad) {
            is NativeUnifiedADData -> ad.destroy()
            is TTNativeExpressAd -> ad.destroy()
        }
    }
}
