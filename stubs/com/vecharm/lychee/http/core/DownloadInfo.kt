/*
 * Stand-in for the Lychee HTTP library's download info: the unread response body, and, once the
 * response is in, the file name, the byte the body starts at and the full file size.
 */
package com.vecharm.lychee.http.core

import okhttp3.ResponseBody

class DownloadInfo(val body: ResponseBody) {
    var fileName: String = ""
    var start: Long = 0
    var total: Long = -1

    override fun toString(): String = "DownloadInfo(fileName=$fileName, start=$start, total=$total)"
}
