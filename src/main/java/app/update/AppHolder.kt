/*
 * Holds one shared MimeTypes instance, built lazily the first time store is read.
 */
package app.update

import app.mime.MimeTypes

// App层持有MimeTypes实例
object AppHolder {
    val store: MimeTypes by lazy { MimeTypes() }
}
