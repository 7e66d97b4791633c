/*
 * Stand-in for the Lychee HTTP library's callback of a download call: it reads where the body
 * starts and the full size from the response (a 200 answer to a range request starts the file
 * over), then lets the response handler write the body into the file on a worker thread.
 */
package com.vecharm.lychee.http.config.defaults

import com.vecharm.lychee.http.config.interfaces.ResponseHandler
import java.io.RandomAccessFile
import kotlin.concurrent.thread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadCallback<T>(
    private val type: Class<T>,
    private val file: RandomAccessFile,
    private val handler: ResponseHandler<T>
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val bean = response.body()
        val info = (bean as? ResponseBean)?.info
        if (!response.isSuccessful || bean == null || info == null) {
            file.close()
            return
        }
        val raw = response.raw()
        info.fileName = raw.request().url().pathSegments().lastOrNull { it.isNotEmpty() } ?: ""
        val length = info.body.contentLength()
        val contentRange = raw.header("Content-Range")
        if (response.code() == 206 && contentRange != null) {
            // bytes <start>-<end>/<total>
            info.start = contentRange.substringAfter(' ').substringBefore('-').trim().toLong()
            info.total = contentRange.substringAfter('/').trim().toLongOrNull() ?: (info.start + length)
        } else {
            file.setLength(0)
            file.seek(0)
            info.total = length
        }
        thread(name = "lychee-download") {
            try {
                handler.onResponse(bean, file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        file.close()
    }
}
