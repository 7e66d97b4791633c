/*
 * Stand-in for the Lychee HTTP library's core configuration, which the app implements
 * (app.download.HttpConfig): the response handler for a response bean class, and b(), whose
 * meaning its one use does not show.
 */
package com.vecharm.lychee.http.config.interfaces

interface ICoreConfig {
    fun <T> getResponseHandler(tClass: Class<T>): ResponseHandler<T>

    fun b(): e.s.a.a.a.b.b
}
