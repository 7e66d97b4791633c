/*
 * A call that can be cancelled, as ApiService's download and upload return it: a Retrofit Call
 * (enqueue, cancel).
 */
package app.await

typealias Cancellable<T> = retrofit2.Call<T>
