/*
 * The channel the APK was built for, with the other key-value pairs written beside it.
 */
package app.channel.info

data class ChannelInfo(val channel: String?, val extra: Map<String, String>)
