/*
 * Holds two unrelated helpers: wobble plays a combined pulse-and-shake animation on a view, and
 * fetchFileName opens an HTTP connection and reads the download name from the Content-Disposition
 * header. The lookup runs inside withContext(Dispatchers.IO), and its result is written from inside that
 * block and returned after it.
 */
package app.ui.anim

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object ViewAnimator {


    /**
     * Does nothing for a null view. Example with maxStart 0.9, maxEnd 1.1 and duration 1000: both
     * scales reach 0.9 at 250 ms, 1.1 at 500 ms, hold until 750 ms, then return to 1 at 1000 ms,
     * while rotation flips sign every 100 ms and ends at 0.
     */
    fun wobble(view: View?, maxStart: Float, maxEnd: Float, maxAngle: Float, duration: Long) {
        if (view == null) return
        val pvhScaleX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X, *arrayOf(
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, maxStart),
                Keyframe.ofFloat(0.5f, maxEnd),
                Keyframe.ofFloat(0.75f, maxEnd),
                Keyframe.ofFloat(1f, 1f)
        )
        )
        val pvhScaleY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y, *arrayOf(
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, maxStart),
                Keyframe.ofFloat(0.5f, maxEnd),
                Keyframe.ofFloat(0.75f, maxEnd),
                Keyframe.ofFloat(1f, 1f)
        )
        )
        val pvhRotate: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                View.ROTATION, *arrayOf(
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -maxAngle),
                Keyframe.ofFloat(0.2f, maxAngle),
                Keyframe.ofFloat(0.3f, -maxAngle),
                Keyframe.ofFloat(0.4f, maxAngle),
                Keyframe.ofFloat(0.5f, -maxAngle),
                Keyframe.ofFloat(0.6f, maxAngle),
                Keyframe.ofFloat(0.7f, -maxAngle),
                Keyframe.ofFloat(0.8f, maxAngle),
                Keyframe.ofFloat(0.9f, -maxAngle),
                Keyframe.ofFloat(1f, 0f)
        )
        )

        // All three holders go on one animator, so scale and rotation share the same duration and
        // timing.
        val ans = ObjectAnimator.ofPropertyValuesHolder(view, *arrayOf(pvhScaleX, pvhScaleY,pvhRotate))
        ans.duration = duration
        ans.start()
    }
    var fetchCount = 0
    var animCount = 0

    /**
     * Returns null when the header is absent or any exception is thrown, since every catch only
     * prints the stack trace.
     */
    suspend fun fetchFileName(urlStr: String?): String? {
        var filename: String? = null
        withContext(Dispatchers.IO)
        {
            try {
                val url = URL(urlStr)
                val conection = url.openConnection() as HttpURLConnection
                conection.connect()
                conection.instanceFollowRedirects = false
                val disposition = conection.getHeaderField("Content-Disposition")
                // Example: attachment; filename="a.txt" splits into two parts, and index 1 is the
                // quoted name. A header without filename= gives one element, so index 1 throws,
                // the catch runs and filename stays null.
                val sourceString = disposition?.split(Regex("filename="))?.toTypedArray()
                sourceString?.let {
                    // Strips quotes, then trims every char at or below a space from both ends, so
                    // a.txt is left.
                    filename = sourceString[1].replace("filename=", "").replace("\"", "").trim { it <= ' ' }
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return filename
    }
}
