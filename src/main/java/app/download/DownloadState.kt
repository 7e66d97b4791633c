/*
 * Carries a status, default 200, and the download info attached afterwards.
 */
package app.download

import app.mime.g
import app.mime.h_2
import e.s.a.a.b.d.a

class DownloadState(override var status: Int = 200) : h_2(), g {

    var downloadInfo: a? = null

    override fun attachDownloadInfo(info: a) {
        downloadInfo = info
    }
}
