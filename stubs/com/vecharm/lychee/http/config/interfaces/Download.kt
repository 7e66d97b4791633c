/*
 * Stand-in for the Lychee HTTP library's @Download annotation: marks a Retrofit method whose
 * response body is a file to save (LycheeHttp's converter hands the body on unread).
 */
package com.vecharm.lychee.http.config.interfaces

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Download
