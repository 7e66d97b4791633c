/*
 * Tracks whether a download is cancelled and turns downloader progress reports into stored task
 * fields. cancel, resume and toggle flip isCancel and then call the subclass hooks onCancel and
 * onResume. onUpdate is the callback the downloader invokes for each report. It records the speed
 * and fills in the file info once. While the file exists on disk it stores progress and refreshes
 * the UI, and otherwise it cancels the task.
 */
package app.download.task

import android.text.TextUtils
import java.io.File

abstract class AbstractDownloadTask : SpeedDownloadTask() {
    var isCancel = false
    /**
     * Built once on first access from filePath, so later changes to filePath are not seen.
     */
    private val temp by lazy { File(filePath) }
    open fun cancel() {
        isCancel = true
        onCancel()
    }

    open fun resume() {
        // Acts only when cancelled and filePath is non-null, and otherwise leaves isCancel
        // unchanged.
        if (!isCancel) return
        url?.also { _url ->
            filePath?.also { _path ->
                isCancel = false
                onResume(_url, _path)
            }
        }
    }

    open fun toggle(callBack: () -> Unit) {
        if (isCancel)
            resume()
        else
            cancel()
        // Runs after either branch, even when resume made no change.
        callBack()
    }

     abstract fun onStart(defaultTask: AbstractDownloadTask)

     abstract fun onCancel()

     abstract fun onResume(url: String, filePath: String)

    open fun cache() {
    }

    var onUpdate: (name: String, _range: Long, size: Long, currentSpeed: Long, currentProgress: Int) -> Unit =
        { name: String, _range: Long, size: Long, currentSpeed: Long, currentProgress: Int ->
            speed = currentSpeed

           if ( fileSize==0L || TextUtils.isEmpty(fileName)){
                // Runs while fileSize is 0 or fileName is empty, so onStart fires again on each
                // report until one carries a nonzero size.
                setFileInfo(name,size)
               onStart(this)
           }

            if (temp.exists()) {
                progress = (temp.length() / size * 100).toInt()
                setTaskProgress(currentProgress, _range)
                updateUI?.invoke(this)
            } else {
                // the downloaded file is gone, so the task is cancelled
                cancel()
            }

        }


}
