/*
 * Wall-clock time elapsed since a start stamp taken with System.currentTimeMillis().
 */
package app.util

object ElapsedClock {
    @JvmStatic
    fun elapsedSince(start: Long): Long = System.currentTimeMillis() - start
}
