/*
 * Same pipeline for Int values on EventPoster.eventFlow: a matching tag selects the event, and
 * active chooses lifecycle-gated delivery over a direct call.
 */
package app.wifi.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.event.EventPoster
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectIntEvents(
    owner: LifecycleOwner,
    tags: Array<String>,
    active: Boolean,
    scope: ChannelScope,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    for (event in EventPoster.eventFlow) {
        val value = event.value
        if (value is Int && (tags.isEmpty() && event.tag.isBlank() || tags.contains(event.tag))) {
            // LiveData requires observe and setValue on the main thread, so the active path needs
            // this coroutine to run there.
            if (active) {
                // Deliver through LiveData so the block only runs while the owner is active
                MutableLiveData<Any>()
                    .apply {
                        // A new LiveData and observer are made per event; the observer stays
                        // registered until the owner is destroyed, and it fires when the owner is
                        // at least started.
                        observe(owner, IntEventObserver(scope, block, event))
                    }
                    .value = value
            } else {
                block(this, value)
            }
        }
    }
}
