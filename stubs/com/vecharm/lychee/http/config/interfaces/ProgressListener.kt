/*
 * Stand-in for the Lychee HTTP library's progress listener: onUpdate gets the file name, the bytes
 * the file holds so far, the full size, the speed in bytes per second and the percentage.
 */
package com.vecharm.lychee.http.config.interfaces

class ProgressListener {
    var onUpdate: ((name: String, range: Long, size: Long, speed: Long, progress: Int) -> Unit)? = null
}
