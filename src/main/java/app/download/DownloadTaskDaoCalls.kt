/*
 * DownloadTaskDao's queries as the coroutine callers call them: the Java DAO takes the
 * continuation as its last argument, these suspend and hand it on.
 */
package app.download

import app.download.task.DownloadTaskEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
suspend fun DownloadTaskDao.insert(vararg task: DownloadTaskEntity): Array<Long> =
    suspendCoroutineUninterceptedOrReturn { insert(arrayOf(*task), it) } as Array<Long>

suspend fun DownloadTaskDao.findByUrl(url: String): DownloadTaskEntity? =
    suspendCoroutineUninterceptedOrReturn { findByUrl(url, it) }
