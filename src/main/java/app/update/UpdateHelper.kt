/*
 * Provides helpers for four jobs: finding the app's channel string, turning a measured speed into
 * a broadband tier label, keeping only the digits of a string, and checking a finished download
 * before opening it. The channel lookup reads JSON stored in the installed APK. Its other branch
 * reads ChannelStore values. Whenever nothing usable is found, it ends on "myapp". The download
 * step checks size and then MD5 on the caller's thread, and switches to the main dispatcher only
 * for toasts and for starting the viewer.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.channel.info.ChannelInfo
import app.channel.store.ChannelStore
import app.download.task.SpeedDownloadTask
import app.log.Logger as Log2
import app.toast.ToastController
import app.util.FileUtils
import com.lxj.xpopup.impl.ConfirmPopupView
import com.misaren.wifi.App
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object UpdateHelper {

    /**
     * Exposes the object itself as a static field, so Java callers can write UpdateHelper.instance
     * instead of UpdateHelper.INSTANCE.
     */
    @JvmField
    val instance: UpdateHelper = this

    var channelLoaded = false

    // 定义一个popUp
    @JvmField
    var confirmPopup: ConfirmPopupView? = null

    /**
     * 获取渠道号
     *
     * @param context 上下文
     */
    fun getChannel(context: Context?): String {
        // Starts as empty rather than null, so when no channel info is found in the branch below,
        // the final emptiness check turns it into "myapp".
        var channel: String? = ""
        val buildTarget = "market_bd"
        if (context != null) {
            if (buildTarget.contains("bd")) {
                val applicationContext = context.applicationContext
                val value: String?
                val channelMap: HashMap<String, String>?
                var channelInfo: ChannelInfo? = null
                // Source directory of the installed APK. It stays empty if applicationInfo is
                // missing or throws, and then the APK read is skipped entirely.
                var apkPath: String? = ""
                try {
                    val ai = applicationContext.applicationInfo
                    if (ai != null) {
                        apkPath = ai.sourceDir
                    }
                } catch (ignore: Throwable) {
                }

                if (!apkPath.isNullOrEmpty()) {
                    val apkFile = File(apkPath)
                    //获取渠道信息并存在MAP中
                    channelMap = try {
                        val raw = FileUtils.readChannelJson(apkFile)
                        if (raw != null) {
                            val json = JSONObject(raw)
                            val keys = json.keys()
                            val map = HashMap<String, String>()
                            while (keys.hasNext()) {
                                val key = keys.next().toString()
                                map.put(key, json.getString(key))
                            }
                            map
                        } else {
                            null
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    if (channelMap != null) {
                        // The "channel" entry is read and then removed, so the remaining map holds
                        // only the other keys passed into ChannelInfo. A missing key gives a null
                        // value.
                        value = channelMap["channel"]
                        channelMap.remove("channel")
                        channelInfo = ChannelInfo(value, channelMap)
                    }
                }
                if (channelInfo != null) {
                    channel = channelInfo.channel
                    // An empty channel here does not return. Execution falls through to the end,
                    // where the empty check puts in "myapp".
                    if (!TextUtils.isEmpty(channel)) {
                        return channel!!
                    }
                }
            } else {
                if (!ChannelStore.loaded) {
                    ChannelStore.load(context)
                    ChannelStore.loaded = true
                }

                if (!ChannelStore.loaded) {
                    ChannelStore.load(context)
                    ChannelStore.loaded = true
                }

                // Index 0 of ChannelStore.values wins over index 1. If both are empty, nothing is
                // parsed and channel keeps its initial empty value.
                val channelStr =
                    if (!TextUtils.isEmpty(ChannelStore.values[0])) {
                        ChannelStore.values[0]
                    } else if (!TextUtils.isEmpty(ChannelStore.values[1])) {
                        ChannelStore.values[1]
                    } else {
                        ""
                    }

                var values: HashMap<String, String?>? = null
                if (!TextUtils.isEmpty(channelStr)) {
                    try {
                        val json = JSONObject(channelStr)
                        val keys = json.keys()
                        val map = HashMap<String, String?>()
                        while (keys.hasNext()) {
                            val key = keys.next().toString()
                            map.put(key, json.getString(key))
                        }
                        values = map
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (values != null && values.size > 0) {
                    // A map without "hume_channel_id" returns null, which the next check replaces
                    // with "myapp". An empty string value is caught by the check after the
                    // branches.
                    channel = values.get("hume_channel_id")
                }

                if (channel == null) {
                    channel = "myapp"
                }

            }
        } else {
            channel = "myapp"
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "myapp"
        }
        return channel!!
    }


    /**
     * 返回提示下载文本
     */
    fun describeBandwidth(speed: Float?): String = if (speed == null) {
        "当网速无法预估"
    } else {
        // Example: speed 5120 gives 5120 * 8 / 1024 = 40, which passes i > 35 and yields the 50M
        // label. Speed 64000 gives 500 and takes the gigabit label.
        val i = speed * 8 / 1024
        // Written as a negated comparison so that a NaN speed enters this branch, fails every
        // comparison including i <= 1, and lands on the final "cannot estimate" text; NaN is the
        // only way to reach that text. Negative speeds get the 1M label.
        if (!(i >= 500)) {
            if (i > 300) {
                "相当于500M 宽带"
            } else if (i > 150) {
                "相当于200M 宽带"
            } else if (i > 80) {
                "相当于100M 宽带"
            } else if (i > 35) {
                "相当于50M 宽带"
            } else if (i > 18) {
                "相当于20M 宽带"
            } else if (i > 8) {
                "相当于12M 宽带"
            } else if (i > 9) {
                "相当于10M 宽带"
            } else if (i > 6) {
                "相当于8M 宽带"
            } else if (i > 3) {
                "相当于4M 宽带"
            } else if (i > 1) {
                "相当于2M 宽带"
            } else if (i <= 1) {
                "相当于1M 宽带"
            } else {
                "当网速无法预估"
            }
        } else {
            "相当企业千兆宽带"
        }
    }

    /**
     * 提取数字
     */
    fun extractDigits(src: String?): String {
        // Null and empty input both return an empty string instead of throwing.
        if (src == null || src.isEmpty()) return ""
        val sb = StringBuffer()
        // Each match is a single ASCII digit, appended in order, so "v1.2.10" becomes "1210".
        // Input with no digits returns an empty string.
        val p = Pattern.compile("\\d")
        val m = p.matcher(src)
        while (m.find()) {
            sb.append(m.group())
        }
        return sb.toString()
    }

    /**
     * 校验MD5,打开文件
     */
    fun verifyAndOpenFile(task: SpeedDownloadTask?) {
        if (task != null) {
            val filePath = task.filePath
            if (filePath != null) {
                val tempFile = File(filePath)
                if (tempFile.exists()) {
                    val filelen = tempFile.length()
                    // The download counts as complete only when the file length equals the task's
                    // recorded size and that size is positive. A mismatch, a null path or a
                    // missing file skips straight to the final log, with no toast.
                    if (filelen == task.fileSize && task.fileSize > 0) {
                        Log2.log("comm", "tempFile size " + tempFile.length())
                        val tagetMd5 = task.tagetMd5
                        // Without an expected hash, the file is treated as done and only a toast
                        // is shown. The file is not opened in this case.
                        if (tagetMd5 == null || tagetMd5.length == 0) {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    ToastController(App.appContext, "下载完成", 0, 0, null).displayCurrent()
                                }
                            }
                        } else {
                            // 计算文件MD5
                            val builder = StringBuilder()
                            var stream: InputStream? = null
                            // Hashing reads 32 KB chunks on the calling thread, before any
                            // coroutine is launched. If reading fails, the builder is still empty,
                            // so the empty result cannot match the non-empty expected hash and the
                            // failure toast follows.
                            val curFileMd5: String = try {
                                stream = FileInputStream(tempFile)
                                val digest = MessageDigest.getInstance("MD5")
                                val buffer = ByteArray(32768)
                                while (true) {
                                    val read = stream.read(buffer)
                                    if (read <= 0) {
                                        break
                                    }
                                    digest.update(buffer, 0, read)
                                }
                                for (b in digest.digest()) {
                                    // Adding 256 forces a three-digit hex string, and dropping its
                                    // first digit leaves two lowercase digits per byte with
                                    // leading zeros kept. For example, byte 0x0a becomes 266, then
                                    // "10a", then "0a".
                                    builder.append(Integer.toString((b.toInt() and 0xff) + 256, 16).substring(1))
                                }
                                builder.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                builder.toString()
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close()
                                    } catch (e: IOException) {
                                    }
                                }
                            }
                            // Only the computed side is lowercased, so the expected hash must
                            // already be lowercase hex to match.
                            if (curFileMd5.lowercase(Locale.getDefault()) == (task.tagetMd5)) {
                                GlobalScope.launch {
                                    // Starting the viewer and showing toasts happen on the main
                                    // dispatcher. The hashing above has already finished at this
                                    // point.
                                    withContext(Dispatchers.Main) {
                                        // 按文件类型打开文件
                                        val context: Context? = App.appContext
                                        val file: File? = tempFile
                                        if (file != null && context != null) {
                                            try {
                                                if (file.exists()) {
                                                    Log2.log("FileUtil", file.path)
                                                    val name = file.name
                                                    val mimeType: String = if (name.contains(".")) {
                                                        val ext = file.name.substring(file.name.lastIndexOf(".") + 1)
                                                        AppHolder.store.getMimeType(ext) ?: "*/*"
                                                    } else {
                                                        "*/*"
                                                    }
                                                    Log2.log("mimeType", file.path + "  " + mimeType)
                                                    val intent = Intent("android.intent.action.VIEW")
                                                    if (Build.VERSION.SDK_INT >= 24) {
                                                        intent.addFlags(65)
                                                        intent.setDataAndType(
                                                            FileProvider.getUriForFile(
                                                                context,
                                                                context.packageName + ".TTFileProvider",
                                                                file
                                                            ), mimeType
                                                        )
                                                    } else {
                                                        intent.setDataAndType(Uri.fromFile(file), mimeType)
                                                    }
                                                    intent.addFlags(268435456)
                                                    // startActivity throws if no app handles the type.
                                                    // Any exception is caught and logged, so the user
                                                    // sees no message.
                                                    context.startActivity(intent)
                                                } else {
                                                    Log2.log("", "文件不存在")
                                                }
                                            } catch (e: Exception) {
                                                Log2.log("FileUtil", e.message)
                                            }
                                        }
                                    }
                                }
                            } else {
                                GlobalScope.launch {
                                    withContext(Dispatchers.Main) {
                                        ToastController(App.appContext, "文件校验失败", 0, 0, null).displayCurrent()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every non-null task, whatever the outcome above.
            Log2.log("comm", task.toString())
        }
    }


}
