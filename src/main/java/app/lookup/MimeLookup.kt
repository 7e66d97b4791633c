/*
 * Looks up the MIME type of a file-name suffix (without the dot); null when it is not known.
 */
package app.lookup

interface MimeLookup {
    fun getMimeType(suffix: String): String?
}
