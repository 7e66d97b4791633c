/*
 * Delivers NetworkInfo.DetailedState values whose tag matches from EventPoster.eventFlow, through
 * a per-event LiveData tied to owner when active, or straight to block otherwise.
 */
package app.wifi.scan

import android.net.NetworkInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.event.EventPoster
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectNetworkStateEvents(
    owner: LifecycleOwner,
    tags: Array<String>,
    active: Boolean,
    scope: ChannelScope,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    for (event in EventPoster.eventFlow) {
        val value = event.value
        // Tag rule: tags ["wifi"] accept only events tagged "wifi", while empty tags accept only
        // events with a blank tag.
        if (value is NetworkInfo.DetailedState && (tags.isEmpty() && event.tag.isBlank() || tags.contains(event.tag))) {
            if (active) {
                // Deliver through LiveData so the block only runs while the owner is active
                MutableLiveData<Any>()
                    .apply {
                        observe(owner, NetworkStateObserver(scope, block, event))
                    }
                    .value = value
            } else {
                // The direct path skips lifecycle checks, so block may run while the owner is
                // stopped.
                block(this, value)
            }
        }
    }
}
