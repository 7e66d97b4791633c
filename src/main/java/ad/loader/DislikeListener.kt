/*
 * Handles a dislike choice on a TTNativeExpressAd the same way NativeAdClickListener handles a
 * click. The ad is destroyed first, then either the container is emptied when there is no feed, or
 * the feed is matched through dislikeSheet.L0 by equality or by membership in an item's children.
 * Cancel and refuse do nothing.
 */
package ad.loader

import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import e.c.a.b0.L0
import app.log.Logger

class DislikeListener(
    private val ttAd: TTNativeExpressAd, private val feed: e.b.a.f?,
    private val adContainer: LinearLayout, private val dislikeSheet: e.b.a.d?
) : TTAdDislike.DislikeInteractionCallback {

    override fun onCancel() {
        //取消
    }

    override fun onRefuse() {
        //拒绝
    }

    /**
     * position is unused, and value is only passed to Logger.log; any selection leads to the same
     * removal.
     */
    override fun onSelected(position: Int, value: String?) {
        Logger.log("BindUtil", "点击 $value")
        ttAd.destroy()
        if (feed == null) {
            adContainer.removeAllViews()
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
