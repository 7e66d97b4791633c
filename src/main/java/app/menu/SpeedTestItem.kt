/*
 * Shows one row of a speed-test list. The row takes its name and icon from a UrlBeanItem. While
 * testing it shows a spinner; once done it shows the measured text and a colour-coded rating
 * button. The owner clears testing and fills speedText, then rebinds, because bind reads both
 * fields every time it runs. Tapping the row only toggles its selection. Rows in the grid's first
 * row also get flat top corners, rounded bottom corners and a wider end margin.
 */
package app.menu

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import app.cache.ImageLoader
import app.log.Logger
import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.model.group.ScreenUtils
import app.util.FileUtils
import com.google.android.material.button.MaterialButton
import com.misaren.wifi.bean.UrlBeanItem
import com.misaren.wifi.widget.lihang.ShadowLayout
import com.misaren.wifimarket.R

class SpeedTestItem(urlBeanItem: UrlBeanItem) : AdapterItem() {
    /**
     * Starts true, so a new item shows the progress bar until a result is stored. bind reads this
     * field but never changes it.
     */
    var testing = true
    /**
     * Read only when testing is false. It should hold a number followed by "ms", such as "120ms".
     */
    var speedText = ""

    init {
        layoutRes = R.layout.item_speed_test_layout
        marginBottom = ScreenUtils.dp() * 8
        marginStart = ScreenUtils.dp() * 8
        data = urlBeanItem
        // Every tap flips the selection. bind does not read selected, so the toggle alone changes
        // nothing drawn here.
        onItemClick = {
            toggleSelect(!selected)
        }
    }

    override fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
        // Any view lookup may come back null, so every later use goes through ?. and a missing
        // view is skipped.
        val ivIcon = itemHolder.view(R.id.ivIcon) as ImageFilterView?
        val pB = itemHolder.view(R.id.pB) as ProgressBar?
        val mbTips = itemHolder.view(R.id.mbTips) as MaterialButton?
        val tvScore = itemHolder.textView(R.id.tvScore)
        val tvName = itemHolder.textView(R.id.tvName)
        val data = data
        // Rows whose data is not a UrlBeanItem skip the name, icon and score. They still get the
        // corner styling below.
        if (data is UrlBeanItem) {
            val urlBeanItem: UrlBeanItem = data
            tvName?.text = urlBeanItem.name
            ivIcon?.run {
                ImageLoader.loadImage(ivIcon, urlBeanItem.icon)
            }
            if (testing) {
                // INVISIBLE rather than GONE keeps the space of the score and rating reserved, so
                // the row does not change size when the result arrives.
                pB?.visibility = View.VISIBLE
                tvScore?.visibility = View.INVISIBLE
                mbTips?.visibility = View.INVISIBLE
            } else {
                tvScore?.text = speedText
                // latency in milliseconds, 0 when the text has no "ms" suffix
                var num = if (speedText.contains("ms", true)) {
                    // The match and the replace both ignore case and the result is trimmed, so
                    // "120 MS" becomes 120f.
                    speedText.replace("ms", "", true)
                        .trim().toString().toFloat()
                } else {
                    0f
                }
                Logger.log("num", num)
                // Band limits in milliseconds are 400, 300, 100 and 50. Each branch repeats the
                // previous upper limit as its own lower test, so the bands never overlap.
                val sqY = 400f
                val Y = 300f
                val lY = 100f
                val xY = 50f
                // Trace: "120ms" gives 120. It fails > 400 and > 300 but passes > 100, so the
                // third label is shown in blue. A value of 0, such as text without "ms", falls to
                // the else label.
                when {
                    num > sqY -> {
                        mbTips?.text = "很差"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                android.R.color.holo_red_dark
                            )
                        )
                        mbTips?.setStrokeColorResource(android.R.color.holo_red_dark)
                    }
                    num > Y && num <= sqY -> {
                        mbTips?.text = "差"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                android.R.color.holo_red_dark
                            )
                        )
                        mbTips?.setStrokeColorResource(android.R.color.holo_red_dark)
                    }
                    num > lY && num <= Y -> {
                        mbTips?.text = "一般"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                android.R.color.holo_blue_light
                            )
                        )
                        mbTips?.setStrokeColorResource(android.R.color.holo_blue_light)
                    }
                    num > xY && num <= lY -> {
                        mbTips?.text = "良好"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                android.R.color.holo_orange_dark
                            )
                        )
                        mbTips?.setStrokeColorResource(android.R.color.holo_orange_dark)
                    }
                    num > 0 && num <= xY -> {
                        mbTips?.text = "极好"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                R.color.colorPrimary
                            )
                        )
                        mbTips?.setStrokeColorResource(R.color.colorPrimary)
                    }
                    else -> {
                        mbTips?.text = "未知"
                        mbTips?.setTextColor(
                            ContextCompat.getColor(
                                itemHolder.context,
                                android.R.color.holo_orange_dark
                            )
                        )
                        mbTips?.setStrokeColorResource(android.R.color.holo_orange_dark)
                    }
                }
                // The score and rating are revealed only after the button has been styled for the
                // current band.
                pB?.visibility = View.INVISIBLE
                tvScore?.visibility = View.VISIBLE
                mbTips?.visibility = View.VISIBLE
            }
        }
        val shadowLayout = itemHolder.view(R.id.shadowLayout) as ShadowLayout?
        val pos = currentIndex()
        // First-row cards get a 25 radius on the bottom corners only. Every other row gets zero
        // radius on all corners.
        if (FileUtils.isFirstRow(pos)) {
            shadowLayout?.setmCornerRadius_leftTop(0f)
            shadowLayout?.setmCornerRadius_rightTop(0f)
            shadowLayout?.setmCornerRadius_leftBottom(25f)
            shadowLayout?.setmCornerRadius_rightBottom(25f)
            // The 16 dp end margin is written to the item itself during bind, and no branch here
            // resets it.
            marginEnd = ScreenUtils.dp() * 16
        } else {
            shadowLayout?.setCornerRadius(0)
        }
    }
}
