/*
 * Stand-in for the Lychee HTTP library's response handler: it takes a downloaded response bean
 * and writes its body into the file, telling its progress listener how far it got.
 */
package com.vecharm.lychee.http.config.interfaces

import java.io.RandomAccessFile

interface ResponseHandler<T> {
    fun setProgressListener(listener: ProgressListener)

    fun onResponse(bean: T, file: RandomAccessFile)
}
