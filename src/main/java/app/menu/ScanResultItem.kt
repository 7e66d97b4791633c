/*
 * Renders the header card of a network scan. It shows a tip line, three check icons joined by two
 * progress bars that light up step by step with scanState, and finally a result label. When data
 * is a JSONObject, the entries of its "Ping" object are also listed in the name view. tipText,
 * scanState and resultLevel are read only in convert, so changes appear only after the item is
 * bound again.
 */
package app.menu

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.misaren.wifimarket.R

import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.model.group.ScreenUtils
import app.update.JsonUtils
import app.log.Logger

import org.json.JSONObject

class ScanResultItem : AdapterItem() {

    /**
     * tip
     */
    var tipText: CharSequence? = null

    /**
     * 扫描进度
     * 0-3 依次点亮各项，4 显示结果
     */
    var scanState: Int = 0

    /**
     * 扫描结果等级
     * 0 良好 1 中等 2 一般 3 需要优化
     */
    var resultLevel: Int = 0

    init {
        val json = Gson()
        layoutRes = R.layout.item_scan_top_layout
        itemWidth = ScreenUtils.dp() * 3
    }

    override fun convert(itemHolder: ItemHolder, i: Int, adapterItem: AdapterItem) {
        super.convert(itemHolder, i, adapterItem)
        val tvName = itemHolder.findView<TextView>(R.id.tv_name)
        val tvPoint = itemHolder.findTextView(R.id.tv_result)
        val tvTips = itemHolder.findView<TextView>(R.id.scanTips)
        val linearLayout = itemHolder.findView<LinearLayout>(R.id.ll_check)
        val ivNet = itemHolder.findView<ImageFilterView>(R.id.iv_net)
        val ivDevice = itemHolder.findView<ImageFilterView>(R.id.iv_device)
        val ivSpeed = itemHolder.findView<ImageFilterView>(R.id.iv_speed)
        val progressBar1 = itemHolder.findView<ProgressBar>(R.id.progressBar1)
        val progressBar2 = itemHolder.findView<ProgressBar>(R.id.progressBar2)
        val colorPrimary = ContextCompat.getColor(itemHolder.context, R.color.colorPrimary)
        val colorWhite =
            ContextCompat.getColor(itemHolder.context, android.R.color.white)
        // Assigned on every bind, so a null tipText clears any earlier tip.
        tvTips?.text = tipText
        /**
         * 更改各项状态
         */
        when (scanState) {
            // State n tints the first n icons with the primary color. bar1 fills from state 2 and
            // bar2 at state 3; for example, state 2 gives net and device primary, speed white,
            // bar1 at 100 and bar2 at 0. State 0 resets everything to white and empty.
            0 -> {
                linearLayout?.visibility = View.VISIBLE
                tvPoint?.visibility = View.GONE
                ivNet?.setColorFilter(colorWhite)
                ivDevice?.setColorFilter(colorWhite)
                ivSpeed?.setColorFilter(colorWhite)
                progressBar1?.progress = 0
                progressBar2?.progress = 0
            }
            1 -> {
                linearLayout?.visibility = View.VISIBLE
                tvPoint?.visibility = View.GONE
                ivNet?.setColorFilter(colorPrimary)
                ivDevice?.setColorFilter(colorWhite)
                ivSpeed?.setColorFilter(colorWhite)
                progressBar1?.progress = 0
                progressBar2?.progress = 0
            }
            2 -> {
                linearLayout?.visibility = View.VISIBLE
                tvPoint?.visibility = View.GONE
                ivNet?.setColorFilter(colorPrimary)
                ivDevice?.setColorFilter(colorPrimary)
                ivSpeed?.setColorFilter(colorWhite)
                progressBar1?.progress = 100
                progressBar2?.progress = 0
            }
            3 -> {
                linearLayout?.visibility = View.VISIBLE
                tvPoint?.visibility = View.GONE
                ivNet?.setColorFilter(colorPrimary)
                ivDevice?.setColorFilter(colorPrimary)
                ivSpeed?.setColorFilter(colorPrimary)
                progressBar1?.progress = 100
                progressBar2?.progress = 100
            }
            // Only swaps the check row for the result label. The icon tints and bar progress keep
            // their earlier values.
            4 -> {
                linearLayout?.visibility = View.GONE
                tvPoint?.visibility = View.VISIBLE
                tvPoint?.let {
                    when (resultLevel) {
                        0 -> it.text = "良好"
                        1 -> it.text = "中等"
                        2 -> it.text = "一般"
                        3 -> it.text = "需要优化"
                    }
                }
            }
        }

        /**
         * 设置数据
         */
        val item = data
        // Data of any other type leaves tvName untouched.
        if (item is JSONObject) {
            // optString gives "" when the key is missing and the JSON text when the value is an
            // object; both values are only logged.
            val ping = item.optString("Ping")
            val host = item.optString("Host")
            Logger.log("comm", ping)
            Logger.log("comm", host)
            val sb = StringBuilder()
            val optJSONObject = item.optJSONObject("Ping")
            // tvName is updated only when "Ping" holds an object. An empty object shows a
            // placeholder.
            if (optJSONObject != null) {
                val toMap = JsonUtils.toMap(optJSONObject)
                if (toMap.isEmpty()) {
                    sb.append("空的")
                } else {
                    toMap.forEach {
                        // Each entry becomes one "key : value" line, so the text ends with a
                        // newline.
                        sb.append(it.key + " : " + it.value + "\n")
                    }
                }
                tvName?.text = sb.toString()
            }
        }
    }
}
