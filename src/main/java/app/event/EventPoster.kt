/*
 * Wraps an event and its tag in a ChannelEvent and hands it to one shared eventFlow object inside
 * runBlocking.
 */
package app.event

import app.netdiag.runBlocking
import l.b.i2.d
import l.b.i2.f
import l.b.i2.g

object EventPoster {
    val eventFlow: f<ChannelEvent<Any?>> = d(g.a.a)

    fun postEvent(event: Any, tag: String): Unit = runBlocking {
        eventFlow.b(ChannelEvent(event, tag))
    }
}
