/*
 * Stand-in for the Lychee HTTP library's interface of a response bean that wants to see its
 * download: the @Download converter hands it the DownloadInfo.
 */
package com.vecharm.lychee.http.config.defaults

import com.vecharm.lychee.http.core.DownloadInfo

interface DownloadInfoReceiver {
    fun attachDownloadInfo(info: DownloadInfo)
}
