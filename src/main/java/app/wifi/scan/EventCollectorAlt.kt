/*
 * Consumes EventPoster.eventFlow in a coroutine launched on the receiver scope, passing values
 * that are an E and carry an accepted tag to block.
 */
package app.wifi.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.EventPoster
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun <reified E : Any> CoroutineScope.EventCollectorAlt(
    owner: LifecycleOwner,
    tags: Array<out String>,
    active: Boolean,
    coroutineScope: ChannelScope,
    noinline block: suspend CoroutineScope.(E) -> Unit
) {
    launch {
        for (bus in EventPoster.eventFlow) {
            val event = bus.value
            if (event is E && (tags.isEmpty() && bus.tag.isNullOrBlank() || tags.contains(bus.tag))) {
                // LiveData's observe and setValue calls require the main thread, so the receiver
                // scope must dispatch there when active is true.
                if (active) {
                    MutableLiveData<E>()
                        .apply {
                            observe(owner, object : Observer<E> {
                                override fun onChanged(value: E) {
                                    // Launched separately so the loop is not held up; the inactive
                                    // branch instead suspends the loop until block returns.
                                    coroutineScope.launch { block(value) }
                                }
                            })
                        }
                        .apply {
                            value = event
                        }
                } else block(event)
            }
        }
    }
}
