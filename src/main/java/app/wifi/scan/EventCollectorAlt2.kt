/*
 * Reads every item from EventPoster.eventFlow inside a coroutine on the receiver scope and
 * forwards each value that matches both type and tag to block.
 */
package app.wifi.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.EventPoster
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun <reified E : Any> CoroutineScope.EventCollectorAlt2(
    owner: LifecycleOwner,
    tags: Array<out String>,
    active: Boolean,
    coroutineScope: ChannelScope,
    noinline block: suspend CoroutineScope.(E) -> Unit
) {
    launch {
        for (bus in EventPoster.eventFlow) {
            val event = bus.value
            // With empty tags only untagged or blank-tagged items pass; otherwise the item's tag
            // must exactly equal one of the entries in tags.
            if (event is E && (tags.isEmpty() && bus.tag.isNullOrBlank() || tags.contains(bus.tag))) {
                if (active) {
                    MutableLiveData<E>()
                        .apply {
                            // The observer is bound to owner, so delivery waits until owner is at
                            // least started and is dropped once owner is destroyed.
                            observe(owner, object : Observer<E> {
                                override fun onChanged(value: E) {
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
