/*
 * One item on the app's event bus: the posted value and the tag it was posted under. The value is
 * read as event, value or payload, by the different receivers.
 */
package app.event

data class ChannelEvent(val event: Any?, val tag: String = "") {
    val value: Any? get() = event
    val payload: Any? get() = event
}
