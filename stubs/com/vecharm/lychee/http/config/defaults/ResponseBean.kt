/*
 * Stand-in for the Lychee HTTP library's base response bean: a status, and the download the
 * @Download converter attached to it (read by DownloadResponseHandler).
 */
package com.vecharm.lychee.http.config.defaults

import com.vecharm.lychee.http.core.DownloadInfo

open class ResponseBean {
    open var status: Int = 0

    @Transient
    var info: DownloadInfo? = null
}
