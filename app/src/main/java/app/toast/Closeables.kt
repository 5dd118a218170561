/*
 * Closes several resources in one call while tolerating nulls and I/O failures.
 */
package app.toast

import java.io.Closeable
import java.io.IOException

/**
 * Resources close in argument order. An IOException is printed and the loop moves on to the next
 * resource, but any other exception stops the loop.
 */
fun closeQuietly(vararg closeables: Closeable?) {
    if (closeables.isNotEmpty()) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
