/*
 * Builds a block that inserts the list via adenabledDao when run.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope

fun <T> saveList(list: List<T>): suspend CoroutineScope.() -> Unit = {
    DatabaseHolder.adenabledDao.insertAll(list)
}
