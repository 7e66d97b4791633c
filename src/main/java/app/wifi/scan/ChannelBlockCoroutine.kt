/*
 * Suspends indefinitely while reading EventPoster's event subscription. It calls block with each
 * Boolean payload whose tag is in tags, or, when tags is empty, whose tag is blank.
 */
package app.wifi.scan

import app.event.EventPoster

internal suspend fun channelBlock(tags: Array<String>, block: suspend (Boolean) -> Unit) {
    for (msg in EventPoster.eventFlow.openSubscription()) {
        val payload = msg.payload
        if (payload is Boolean) {
            val shouldHandle = if (tags.isEmpty()) {
                msg.tag.isBlank()
            } else {
                tags.contains(msg.tag)
            }
            if (shouldHandle) block(payload)
        }
    }
}
