/*
 * Adds a transfer speed in bytes per second, a readable label for it and a UI listener.
 */
package app.download.task

open class SpeedDownloadTask : DownloadTaskEntity() {
    var speed = 0L // 下载速度
    open fun speedText(): String {
        // Integer division truncates, so 1536 gives "1KB/s".
        return if (speed < 1024) {
            "${speed}B/s"
        } else if ((speed / 1024) < 1024) {
            "${(speed / 1024)}KB/s"
        } else {
            "${(speed / 1024 / 1024)}MB/s"
        }
    }

    open var updateUI: ((SpeedDownloadTask) -> Unit)? = null
        set(value) {
            field = value
            // A newly set listener is invoked at once so it shows the current state.
            value?.invoke(this)
        }

}
