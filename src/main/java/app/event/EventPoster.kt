/*
 * Wraps an event and its tag in a ChannelEvent and hands it to one shared eventFlow object inside
 * runBlocking.
 */
package app.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.wifi.scan.EventCollector
import com.misaren.comm.channel.ChannelScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.runBlocking

object EventPoster {
    val eventFlow = EventFlow()

    @JvmStatic
    fun postEvent(event: Any, tag: String): Unit = runBlocking {
        eventFlow.send(ChannelEvent(event, tag))
    }
}

/**
 * The shared event channel: every subscription (or `for` loop over it) gets its own unbounded
 * queue, so a post never waits for a subscriber that is not reading; a subscription ends when the
 * coroutine reading it is cancelled (its ChannelScope ends).
 */
class EventFlow {
    private val subscriptions = CopyOnWriteArrayList<Channel<ChannelEvent>>()

    fun openSubscription(): Subscription = Subscription(Channel<ChannelEvent>(Channel.UNLIMITED).also { subscriptions += it })

    operator fun iterator(): ChannelIterator<ChannelEvent> = openSubscription().iterator()

    fun send(event: ChannelEvent) = subscriptions.forEach { it.trySend(event) }

    inner class Subscription(private val channel: Channel<ChannelEvent>) {
        operator fun iterator(): ChannelIterator<ChannelEvent> = object : ChannelIterator<ChannelEvent> {
            private val events = channel.iterator()

            override suspend fun hasNext(): Boolean = try {
                events.hasNext()
            } catch (e: Throwable) {
                cancel()
                throw e
            }

            override fun next(): ChannelEvent = events.next()
        }

        /** The next event waiting, or null. */
        fun poll(): ChannelEvent? = channel.tryReceive().getOrNull()

        fun cancel() {
            subscriptions.remove(channel)
            channel.cancel()
        }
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
