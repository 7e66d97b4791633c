/*
 * Forwards ConnectionEvent values from EventPoster.eventFlow that match the tags to block, either
 * deferred through the owner's lifecycle and scope or run inline in the collecting coroutine.
 */
package app.wifi.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.event.EventPoster
import common.network.monitor.model.ConnectionEvent
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectChannelEvents(
    owner: LifecycleOwner,
    tags: Array<String>,
    active: Boolean,
    scope: ChannelScope,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    for (event in EventPoster.eventFlow) {
        val value = event.value
        // Empty tags match only a blank event tag, otherwise the event tag must be listed; for
        // example, tags ["scan"] accept tag "scan" but reject "".
        if (value is ConnectionEvent && (tags.isEmpty() && event.tag.isBlank() || tags.contains(event.tag))) {
            if (active) {
                // Deliver through LiveData so the block only runs while the owner is active
                MutableLiveData<Any>()
                    .apply {
                        observe(owner, ChannelEventObserver(scope, block, event))
                    }
                    .value = value
            } else {
                // Runs inline, so the loop takes the next event only after block returns.
                block(this, value)
            }
        }
    }
}
