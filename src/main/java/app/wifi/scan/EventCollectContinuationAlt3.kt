/*
 * Wraps block as a plain callback; every call launches a new coroutine in the receiver scope and
 * returns without waiting, and E may be nullable.
 */
package app.wifi.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 回调事件值回调
 *
 * @param E 事件类型
 * @param block 事件值回调
 */
inline fun <reified E : Any?> CoroutineScope.EventCollectContinuationAlt3(noinline block: suspend CoroutineScope.(E) -> Unit): (E) -> Unit {
    return {
        launch {
            block(it)
        }
    }
}
