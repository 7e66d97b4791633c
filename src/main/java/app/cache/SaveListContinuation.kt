/*
 * Builds a block that inserts the list via adenabledDao when run.
 */
package app.cache

import com.misaren.wifi.bean.Adenabled
import kotlinx.coroutines.CoroutineScope

fun saveList(list: List<Adenabled>): suspend CoroutineScope.() -> Unit = {
    DatabaseHolder.adenabledDao.insertAll(list)
}
