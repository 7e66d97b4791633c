/*
 * Bridges a LiveData callback to a suspending block: onChanged cannot suspend, so each delivered
 * value is passed to scope.launch, which runs block with it.
 */
package app.wifi.scan

import androidx.lifecycle.Observer
import app.event.ChannelEvent
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

 class ChannelEventObserver<T>  (
    private val scope: ChannelScope,
    private val block: suspend CoroutineScope.(T) -> Unit,
    event: ChannelEvent) : Observer<T> {
    override fun onChanged(t: T) {
        scope.launch {
            block(t)
        }
    }
}
