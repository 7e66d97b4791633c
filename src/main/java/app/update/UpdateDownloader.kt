/*
 * Handles confirmation of an update. a() calls b() on the held popup and then, on GlobalScope,
 * looks up a saved download record for the APK URL. With no record, or a record without a
 * filePath, a new FileDownloadTask downloads into the app's external Downloads directory and uses
 * the lowercased hash as the expected value. A record with a path rebuilds the task from its
 * stored fields and toggles it. The rebuilt task and the task for an unknown URL pass their
 * updateUI result to verifyAndOpenFile.
 */
package app.update

import android.content.Context
import android.os.Environment
import app.download.FileDownloadTask
import app.download.findByUrl
import app.ui.anim.ViewAnimator
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.db.AppDataBase
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import app.log.Logger

class UpdateDownloader(val appUpdate: AppUpdate,val context: Context): OnConfirmListener {

    override fun onConfirm() {
        UpdateHelper.confirmPopup?.dismiss()
        GlobalScope.launch {

            val url = appUpdate.apk_url
            // fetchFileName may return null. The fallback keeps everything after the last '/', so
            // ".../a/app.apk" gives "app.apk", and a URL with no '/' is used whole.
            var fileName = ViewAnimator.fetchFileName(url)
            if (fileName == null){
                fileName = appUpdate.apk_url.substring(appUpdate.apk_url.lastIndexOf('/') + 1)
            }

            // The database lookup runs inside the launched coroutine, not on the caller's thread.
            val appDownload = AppDataBase.instant.downloadDao().findByUrl(url)

            if (appDownload != null) {

                Logger.log("comm", appDownload.toString())
                //任务存在 判断文件是否存在


                val filePath = appDownload!!.filePath

                // A record with no saved path starts a fresh download to the derived file name.
                if (filePath.isNullOrEmpty()) {

                    File(
                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        fileName
                    ).let { file ->

                        FileDownloadTask().run {

                            download(url, file, appUpdate.hash.toLowerCase(), showTips = true)
                        }
                    }
                } else {
                    //文件已存在 按已有记录恢复任务
                    FileDownloadTask().run {

                        // The task takes its url, name, path, size and target MD5 from the stored
                        // record instead of from a new File.
                        this.url = appDownload!!.url
                        this.fileName = appDownload!!.fileName
                        this.filePath = appDownload!!.filePath
                        fileSize = appDownload!!.fileSize
                        tagetMd5 = appDownload!!.tagetMd5
                        // isCancel is set to true before toggle is called.
                        isCancel = true

                        updateUI = {

                            UpdateHelper.instance.verifyAndOpenFile(it)
                        }
                        toggle {


                        }
                    }
                }
            } else { //不存在就添加就好

                File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).let { file ->

                    FileDownloadTask().run {

                        // updateUI is assigned only after download() has been called.
                        download(url, file, appUpdate.hash.toLowerCase(), showTips = true)
                        updateUI = {

                            UpdateHelper.instance.verifyAndOpenFile(it)
                        }

                    }
                }
            }
        }
    }

}
