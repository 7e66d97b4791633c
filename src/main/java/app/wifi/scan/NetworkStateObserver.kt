/*
 * Adapts LiveData delivery to suspend code: every value reaching onChanged starts scope.launch,
 * which calls block with that value.
 */
package app.wifi.scan

import androidx.lifecycle.Observer
import app.event.ChannelEvent
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

class NetworkStateObserver<T>(
    private val scope: ChannelScope,
    private val block: suspend CoroutineScope.(T) -> Unit,
    event: ChannelEvent
) : Observer<T> {
    override fun onChanged(t: T) {
        scope.launch {
            block(t)
        }
    }
}
