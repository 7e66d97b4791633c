/*
 * A result that arrives later: the value, or the exception that stopped it.
 */
package app.util

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(e: Exception)
}
