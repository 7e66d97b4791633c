/*
 * Builds a list of ad labels for one slot from the config list and returns one label picked at
 * random, so a label that appears more often is picked more often. For slots 0, 2, 4 and 6 the
 * loop fills the list straight from matching config entries. For slots 1, 3, 7 and 8 the loop only
 * stores counts in ImageLoader's shared ints, and the when block then turns each count, minus a
 * matching AppConfig value, into list entries. The shared ints outlive the call, so a count the
 * current config does not refresh keeps its earlier value.
 */
package ad.loader

import android.text.TextUtils
import app.cache.ImageLoader
import app.config.AppConfig
import com.misaren.wifi.bean.Adenabled
import java.util.concurrent.ConcurrentHashMap
import app.log.Logger

object AdUtil {

    /**
     * 每个广告位轮询数据  广告类型
     */
    private val adQueues: ConcurrentHashMap<Int, MutableList<String>> = ConcurrentHashMap()

    /**
     * 通过广告开关来 进行广告模式选择
     */
    fun selectAdSlot(adSlot: Int, adConfig: List<Adenabled>): String {
        //每次每个广告位都要重新计算对应id
        if (adQueues[adSlot]?.isEmpty() != false) {
            adQueues[adSlot] = ArrayList()
        } else {
            adQueues[adSlot]?.clear()
        }
        for (enabled in adConfig) {
            // Empty or one-character pinyin values are skipped; the last character is dropped to
            // get the label, so "GDXXL1" gives "GDXXL".
            if (!TextUtils.isEmpty(enabled.pinyin) && enabled.pinyin.length > 1) {
                //去掉末位字符得到广告标识
                val pinyin = enabled.pinyin
                val endIndex = pinyin.lastIndex
                val pid: String = pinyin.substring(0, endIndex)
                Logger.log("AdUtil", "$pid  ${enabled.enabled == 1}  ${enabled.num} ${enabled.name}")
                // A disabled entry, or one with num <= 0, clears the whole slot list, including
                // labels an earlier matching entry added, so config order matters: GDXXL with num
                // 2 followed by a disabled TTXXL leaves slot 0 empty, while the reverse order
                // keeps two GDXXL. Otherwise the label is added num times.
                if ((adSlot == 0 && (pid == "GDXXL" || pid == "TTXXL"))) {
                    if (enabled.enabled == 1) {
                        if (enabled.num <= 0) {
                            adQueues[0]?.clear()
                            continue
                        }
                        for (j in 0 until enabled.num) {
                            adQueues[0]?.add(pid)
                        }
                    } else {
                        adQueues[0]?.clear()
                    }
                } else if ((adSlot == 2 && (pid == "GDTC" || pid == "TTTC"))) {
                    if (enabled.enabled == 1) {
                        if (enabled.num <= 0) {
                            adQueues[2]?.clear()
                            continue
                        }
                        for (j in 0 until enabled.num) {
                            adQueues[2]?.add(pid)
                        }
                    } else {
                        adQueues[2]?.clear()
                    }
                } else if ((adSlot == 4 && (pid == "GDSPXXL" || pid == "TTSPXXL"))) {
                    if (enabled.enabled == 1) {
                        if (enabled.num <= 0) {
                            adQueues[adSlot]?.clear()
                            continue
                        }
                        for (j in 0 until enabled.num) {
                            adQueues[adSlot]?.add(pid)
                        }
                    } else {
                        adQueues[adSlot]?.clear()
                    }
                } else if ((adSlot == 6 && (pid == "GDLJXXL" || pid == "TTLJXXL"))) {
                    if (enabled.enabled == 1) {
                        if (enabled.num <= 0) {
                            adQueues[6]?.clear()
                            continue
                        }
                        for (j in 0 until enabled.num) {
                            adQueues[6]?.add(pid)
                        }
                    } else {
                        adQueues[6]?.clear()
                    }
                } else if (adSlot == 8 && pid == "TTQPFH") {
                    ImageLoader.sharedIntE = if (enabled.enabled == 1) enabled.num else 0
                } else if (adSlot == 1 && pid == "GDKP") {
                    ImageLoader.sharedIntA = if (enabled.enabled == 1) enabled.num else 0
                } else if (adSlot == 1 && pid == "TTKP") {
                    ImageLoader.sharedIntB = if (enabled.enabled == 1) enabled.num else 0
                } else if (adSlot == 3 && pid == "GDQPRK") {
                    ImageLoader.sharedIntC = 0
                } else if (adSlot == 3 && pid == "TTQPRK") {
                    ImageLoader.sharedIntD = if (enabled.enabled == 1) enabled.num else 0
                } else if (adSlot == 5 && pid == "TTSPQPSP") {
                    ImageLoader.sharedIntF = if (enabled.enabled == 1) enabled.num else 0
                } else if (adSlot == 7 && pid == "TTTCQPSP") {
                    ImageLoader.sharedIntG = if (enabled.enabled == 1) enabled.num else 0
                }
            }
        }


        when (adSlot) {
            1 -> {
                Logger.log("AdUtil", "广点通开屏：${ImageLoader.sharedIntA}   =>   ${AppConfig.gdtNum2}")
                Logger.log("AdUtil", "头  条开屏：${ImageLoader.sharedIntB}   =>  ${AppConfig.ttNum2}")
                // The range 0..num1 is inclusive, so a positive difference d adds d + 1 labels:
                // sharedIntA 3 and gdtNum2 1 give num1 2 and three "GDKP" entries, while a
                // difference of zero or less adds none.
                val num1 = ImageLoader.sharedIntA - AppConfig.gdtNum2
                val num2 = ImageLoader.sharedIntB - AppConfig.ttNum2
                if (num1 > 0 && num1 >= 0) {
                    for (i in 0..num1) {
                        adQueues[1]?.add("GDKP")
                    }
                }
                if (num2 > 0 && num2 >= 0) {
                    for (i in 0..num2) {
                        adQueues[1]?.add("TTKP")
                    }
                }
            }
            //进入到全屏的配置
            3 -> {
                Logger.log(
                    "AdUtil",
                    "广点通进入全屏：${ImageLoader.sharedIntC}   =>   ${AppConfig.gdtQpNum2}"
                )
                Logger.log(
                    "AdUtil",
                    "头  条进入全屏：${ImageLoader.sharedIntD}   =>  ${AppConfig.ttQpNum2}"
                )
                // Same counting as slot 1, using the full-screen counts and their AppConfig
                // values.
                val num1 = ImageLoader.sharedIntC - AppConfig.gdtQpNum2
                val num2 = ImageLoader.sharedIntD - AppConfig.ttQpNum2
                if (num1 > 0 && num1 >= 0) {
                    for (i in 0..num1) {
                        adQueues[3]?.add("GDQPRK")
                    }
                }
                if (num2 > 0 && num2 >= 0) {
                    for (i in 0..num2) {
                        adQueues[3]?.add("TTQPRK")
                    }
                }
            }
            //头条退出app全屏
            7 -> {
                Logger.log("AdUtil", "头条退出app全屏：${ImageLoader.sharedIntG}   =>  ${AppConfig.ttTcQpSpNum}")
                // Only one label source feeds this slot, so sharedIntG 2 with ttTcQpSpNum 0 gives
                // a list of three "TTTCQPSP" and the pick is always that label.
                val num2 = ImageLoader.sharedIntG - AppConfig.ttTcQpSpNum
                if (num2 > 0 && num2 >= 0) {
                    for (i in 0..num2) {
                        adQueues[7]?.add("TTTCQPSP")
                    }
                }
            }
            //头条全屏退出结果页  退出全屏列表
            8 -> {
                Logger.log("AdUtil", "头条退出结果页全屏：${ImageLoader.sharedIntE}   =>  ${AppConfig.ttQpFhNum}")
                val num2 = ImageLoader.sharedIntE - AppConfig.ttQpFhNum
                if (num2 > 0 && num2 >= 0) {
                    for (i in 0..num2) {
                        adQueues[8]?.add("TTQPFH")
                    }
                }
            }
        }
        /**固定的该位置id轮询随机算法*/
        val labels = adQueues[adSlot]
        // A missing or empty list returns "" instead of a label. Otherwise random() picks
        // uniformly among entries, so two GDXXL and one TTXXL make GDXXL win two times in three.
        return if (labels.isNullOrEmpty()) "" else {
            val adLabel = adQueues[adSlot]?.random()
            Logger.log("AdUtil", "select $adSlot -> $adLabel")
            if (TextUtils.isEmpty(adLabel)) "" else adLabel!!
        }
    }
}
