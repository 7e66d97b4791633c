/*
 * Holds one download's state as a Room row in "downloadtasks". Gson reads and writes the fields
 * under their SerializedName keys, and Java serialization can also carry them. The setters group
 * the fields that change together: setPathInfo sets the source, setFileInfo records name and size,
 * and setTaskProgress records progress.
 */
package app.download.task

import android.util.Log
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

@Entity(tableName = "downloadtasks")
open class DownloadTaskEntity : Serializable {
    @SerializedName("fileName")
    var fileName: String? = null   // 文件名称
    @SerializedName("filePath")
    var filePath: String? = null   // 文件路径
    @SerializedName("fileSize")
    var fileSize: Long = 0   // 文件大小
    @SerializedName("progress")
    var progress: Int = 0      //  下载进度

    /**
     * Updated together with progress by setTaskProgress.
     */
    @SerializedName("range")
    var range: Long = 0      //   已下载的字节
    @SerializedName("rangeMd5")
    var rangeMd5: String? = null   // md5
    @SerializedName("tagetMd5")
    var tagetMd5: String? = null   // md5
    /**
     * A new random value for each instance and not the row key, so it is not the lookup key.
     */
    @SerializedName("id")
    var taskId = UUID.randomUUID().toString() //  任务ID
    @SerializedName("createTime")
    var createTime = System.currentTimeMillis()   // 创建时间
    @SerializedName("url")
    @PrimaryKey(autoGenerate = false)
    var url:String=""         //  下载地址

    open fun setFileInfo(fileName: String, fileSize: Long) {
        this.fileName = fileName
        this.fileSize = fileSize
        // Logs at error level under tag "jh" on every call, as setTaskProgress does for each
        // report.
        Log.e("jh", "setFileInfo  $fileName  $fileSize  ")
    }

    open fun setPathInfo(url: String, filePath: String, targetMd5: String?) {
        this.url = url
        this.filePath = filePath
        this.tagetMd5 = targetMd5
    }

    open fun setTaskProgress(progress: Int, range: Long) {
        this.progress = progress
        this.range = range
        Log.e("jh", "setTaskProgress  $progress  $range  ")
    }



    override fun toString(): String {
        return "Task(taskId='$taskId', createTime=$createTime, range=$range, progress=$progress, fileName=$fileName, fileSize=$fileSize, url='$url', filePath=$filePath, rangeMd5=$rangeMd5, tagetMd5=$tagetMd5)"
    }
}
