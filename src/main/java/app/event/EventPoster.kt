/*
 * Wraps an event and its tag in a ChannelEvent and hands it to one shared eventFlow object inside
 * runBlocking.
 */
package app.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.wifi.scan.EventCollector
import com.misaren.comm.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking

object EventPoster {
    val eventFlow: BroadcastChannel<ChannelEvent> = BroadcastChannel(Channel.BUFFERED)

    @JvmStatic
    fun postEvent(event: Any, tag: String): Unit = runBlocking {
        eventFlow.send(ChannelEvent(event, tag))
    }
}

/**
 * Receives the events posted under one of tags (none: the untagged ones) whose value is a T, in a
 * ChannelScope that ends at lifeEvent; when active, block runs only while this owner is started.
 */
inline fun <reified T : Any> LifecycleOwner.receiveEvent(
    vararg tags: String,
    active: Boolean = true,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit
): ChannelScope {
    val scope = ChannelScope(this, lifeEvent)
    scope.EventCollector(this, tags, active, scope, block)
    return scope
}
