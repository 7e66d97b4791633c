/*
 * The channel JSON of builds that are not "bd" builds, read once from the installed APK: slot 0
 * from the APK signing block, slot 1 from the APK's zip comment.
 */
package app.channel.store

import android.content.Context
import app.util.FileUtils
import java.io.File
import java.util.zip.ZipFile

object ChannelStore {
    var loaded = false

    val values = arrayOfNulls<String>(2)

    fun load(context: Context) {
        val apk = File(context.applicationInfo.sourceDir ?: return)
        values[0] = FileUtils.readChannelJson(apk)
        values[1] = try {
            ZipFile(apk).use { it.comment }
        } catch (e: Exception) {
            null
        }
    }
}
