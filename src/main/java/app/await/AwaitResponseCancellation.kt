/*
 * Completion callback that cancels the held Cancellable, ignoring the throwable.
 */
package app.await

class AwaitResponseCancellation(val cancellable: Cancellable<*>) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        cancellable.cancel()
    }
}
