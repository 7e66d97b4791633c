/*
 * Downloads a URL into a file and can resume a partial download. The download method records path
 * info, picks a start offset from the file already on disk, requests bytes from that offset
 * through the Retrofit ApiService, and hands the response to a callback with a RandomAccessFile
 * seeked to that offset. The call is kept in service so onCancel can cancel it. onResume reruns
 * download on the same path, and onStart stores the task in the database on the IO dispatcher.
 */
package app.download

import app.download.task.AbstractDownloadTask
import app.network.ApiService
import app.toast.ToastController
import com.misaren.wifi.App
import com.misaren.wifi.db.AppDataBase
import com.misaren.wifimarket.R
import com.vecharm.lychee.http.config.defaults.DownloadCallback
import com.vecharm.lychee.http.config.interfaces.ProgressListener
import com.vecharm.lychee.http.core.LycheeHttp
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class FileDownloadTask : AbstractDownloadTask() {

    var service: Call<*>? = null


    override fun cache() {
        CoroutineScope(Dispatchers.IO).launch {
            AppDataBase.instant.downloadDao().insert(this@FileDownloadTask)
        }
    }

    fun download(url: String, saveFile: File, targetMd5: String = "", showTips: Boolean = false) {

        setPathInfo(url, saveFile.absolutePath, targetMd5)

        // For example, with fileSize 1000 and 400 bytes on disk, the offset is 400 and a toast is
        // shown. If fileSize is 0 or the file is already full length, the offset becomes fileSize.
        val fileLength: Long = if (saveFile.exists()) {
            if (saveFile.length() < fileSize && fileSize > 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    ToastController(App.getAppContext(), App.getAppContext().getString(R.string.download_now), 0, 0, null).displayCurrent()
                }
                saveFile.length()
            } else fileSize
        } else {
            if (showTips) {
                CoroutineScope(Dispatchers.Main).launch {
                    ToastController(App.getAppContext(), App.getAppContext().getString(R.string.download_now), 0, 0, null).displayCurrent()
                }
            }
            0
        }
        range = fileLength
        val retrofit = LycheeHttp.retrofit
            ?: throw NullPointerException("\u8bf7\u5148\u8c03\u7528 LycheeHttp::init \u521d\u59cb\u5316")
        val call = retrofit
            .create(ApiService::class.java)
            .download(url, "bytes=${this.range}-")
        val range = this.range
        // With offset 0, any existing file is deleted so the new body is written from the first
        // byte.
        if (range == 0L) saveFile.delete()
        val accessFile = RandomAccessFile(saveFile, "rwd")//创建可读写的文件，并从正确的位置开始
        accessFile.seek(range)
        val handler = LycheeHttp.coreConfig?.getResponseHandler(DownloadState::class.java)
            ?: throw NullPointerException("responseHandler \u4e0d\u80fd\u4e3a\u7a7a")
        handler.setProgressListener(ProgressListener().apply { onUpdate = this@FileDownloadTask.onUpdate })
        call.enqueue(DownloadCallback(DownloadState::class.java, accessFile, handler))
        // This is stored only after enqueue, so onCancel has no call to cancel before this point.
        service = call
    }

    override fun onCancel() {
        service?.cancel()
    }

    override fun onResume(url: String, filePath: String) {
        val file = File(filePath)
        download(url, file, tagetMd5 ?: "", false)
    }

    override fun onStart(defaultTask: AbstractDownloadTask) {
        cache()
    }

}
