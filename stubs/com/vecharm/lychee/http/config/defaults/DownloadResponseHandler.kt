/*
 * Stand-in for the Lychee HTTP library's handler of downloaded beans: it copies the body attached
 * to the bean into the file (already placed at the first byte to write) and reports the progress
 * at most every 200 ms, and once more at the end.
 */
package com.vecharm.lychee.http.config.defaults

import com.vecharm.lychee.http.config.interfaces.ProgressListener
import com.vecharm.lychee.http.config.interfaces.ResponseHandler
import java.io.RandomAccessFile

class DownloadResponseHandler<T> : ResponseHandler<T> {

    private var listener: ProgressListener? = null

    override fun setProgressListener(listener: ProgressListener) {
        this.listener = listener
    }

    override fun onResponse(bean: T, file: RandomAccessFile) {
        val info = (bean as ResponseBean).info ?: throw IllegalStateException("no download attached")
        val buffer = ByteArray(8192)
        val begin = System.currentTimeMillis()
        var written = 0L
        var lastReport = 0L
        file.use {
            info.body.byteStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    file.write(buffer, 0, read)
                    written += read
                    val now = System.currentTimeMillis()
                    if (now - lastReport >= 200) {
                        lastReport = now
                        report(info.fileName, info.start + written, info.total, written, now - begin)
                    }
                }
            }
        }
        report(info.fileName, info.start + written, info.total, written, System.currentTimeMillis() - begin)
    }

    private fun report(name: String, range: Long, total: Long, written: Long, millis: Long) {
        val speed = written * 1000 / maxOf(millis, 1)
        val progress = if (total > 0) (range * 100 / total).toInt() else 0
        listener?.onUpdate?.invoke(name, range, total, speed, progress)
    }
}
