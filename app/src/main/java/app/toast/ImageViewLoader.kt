/*
 * Starts an asynchronous Coil load of a URL or file path into an ImageView.
 */
package app.toast

import android.os.Build
import android.widget.ImageView
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import java.io.File

/**
 * Strings starting with "http", and every string on Android 10 and later, are passed to Coil as
 * they are. On older releases any other string is wrapped as a File path. The caller's block runs
 * after the target is set, so it can override any setting made before it.
 */
fun ImageView.loadImage(
    url: String, imageLoader: ImageLoader = context.imageLoader,
    block: ImageRequest.Builder.() -> Unit = {},
) {
    val request = if (url.startsWith("http") || url.startsWith("https") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ImageRequest.Builder(context).data(url)
    } else {
        ImageRequest.Builder(context).data(File(url))
    }.target(this).apply { block() }.run { build() }
    imageLoader.enqueue(request)
}
