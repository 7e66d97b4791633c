/*
 * On click, destroys the native ad and then drops its feed entry. With no feed the container's
 * views are cleared. Otherwise dislikeSheet.L0 gets a predicate that is true when an item equals
 * the feed, after dislikeSheet.removeItem(feed) runs, or when the item's children contain the feed,
 * which is then removed from them; dislikeSheet.refresh() follows.
 */
package ad.loader

import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.nativ.NativeUnifiedADData
import e.c.a.b0.L0

/**
 * 信息流样式的广告点击处理工具
 */
class NativeAdClickListener(
    private val nativeAd: NativeUnifiedADData, private val feed: e.b.a.f?,
    private val container: ViewGroup, private val dislikeSheet: e.b.a.d?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        nativeAd.destroy()
        // With a feed but a null dislikeSheet, both later calls are safe calls, so nothing runs
        // after the ad is destroyed.
        if (feed == null) {
            container.removeAllViews()
            return
        }
        //从所有的队列里查找 并删除
        dislikeSheet?.L0(true) must@{ item ->
            //这个是原始feed item 直接删除
            if (item == feed) {
                dislikeSheet.removeItem(feed)
                return@must true
            } else { //有可能出现子节点为广告位的情况
                if (item.children.contains(feed)) {
                    item.children.remove(feed)
                    return@must true
                }
            }
            return@must false
        }
        dislikeSheet?.refresh()
    }
}
