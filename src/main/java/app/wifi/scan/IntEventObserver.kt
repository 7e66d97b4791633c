/*
 * Turns each LiveData change into a coroutine: onChanged hands the value to scope.launch, which
 * runs the suspending block with it.
 */
package app.wifi.scan

import androidx.lifecycle.Observer
import app.event.ChannelEvent
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

 class IntEventObserver<T>  (
    private val scope: ChannelScope,
    private val block: suspend CoroutineScope.(T) -> Unit,
    event: ChannelEvent) : Observer<T> {
    override fun onChanged(t: T) {
        scope.launch {
            block(t)
        }
    }
}
