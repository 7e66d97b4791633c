/*
 * Carries a status, default 200, and the download info attached afterwards.
 */
package app.download

import com.vecharm.lychee.http.config.defaults.DownloadInfoReceiver
import com.vecharm.lychee.http.config.defaults.ResponseBean
import com.vecharm.lychee.http.core.DownloadInfo

class DownloadState(override var status: Int = 200) : ResponseBean(), DownloadInfoReceiver {

    var downloadInfo: DownloadInfo? = null

    override fun attachDownloadInfo(info: DownloadInfo) {
        downloadInfo = info
    }
}
