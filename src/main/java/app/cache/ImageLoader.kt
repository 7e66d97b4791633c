/*
 * Holds app-wide singletons: a lazily created ApiService shared by the request blocks, a set of
 * mutable integers, and a Glide helper that loads a bitmap into an ImageView.
 */
package app.cache

import android.widget.ImageView
import app.network.ApiService
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.misaren.wifi.App
import app.network.RequestLauncher

object ImageLoader {

    /**
     * The one ApiService, held by RequestLauncher.
     */
    val apiService: ApiService get() = RequestLauncher.apiService

    var sharedIntA: Int = 0
    var sharedIntB: Int = 0
    var sharedIntC: Int = 0
    var sharedIntD: Int = 0
    var sharedIntE: Int = 0
    var sharedIntF: Int = 0
    var sharedIntG: Int = 0

    fun loadImage(img: ImageView?, url: Any?) {
        // Center-cropped with RGB_565 decoding, which uses half the memory of ARGB_8888, at low
        // priority with no animation, caching only the transformed result on disk.
        val circleCropTransform = RequestOptions()
            .centerCrop()
            .placeholder(android.R.color.white)
            .transform(CenterCrop())
            .format(DecodeFormat.PREFER_RGB_565)
            .priority(Priority.LOW)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(App.getAppContext()).asBitmap().load(url).apply(circleCropTransform)
            .into(object : BitmapImageViewTarget(img) {
            })
    }
}
