/*
 * Coil helpers that enqueue an image request aimed straight at an ImageView and return its
 * Disposable for cancelling. load shows the default avatar while loading, on error and for a null
 * url; loadRounded uses the caller's drawable for those states and clips corners only when radius
 * is above zero.
 */
package app.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.norvivel.zysx.R

inline fun ImageView.load(url: String?): Disposable {
    val loader = context.imageLoader
    val request = ImageRequest.Builder(this.context)
        .data(url)
        .target(this)
        .apply {
            placeholder(R.mipmap.ic_default_avatar)
            error(R.mipmap.ic_default_avatar)
            fallback(R.mipmap.ic_default_avatar)
        }
        .build()
    return loader.enqueue(request)
}

fun ImageView.loadRounded(
    url: String?,
    radius: Float = 0f,
    @DrawableRes placeholder: Int = R.color.color_image_placeholder
): Disposable {
    val loader = context.imageLoader
    val request = ImageRequest.Builder(this.context)
        .data(url)
        .target(this)
        .apply {
            placeholder(placeholder)
            error(placeholder)
            fallback(placeholder)
            if (radius > 0) {
                transformations(RoundedCornersTransformation(radius))
            }
        }
        .build()
    return loader.enqueue(request)
}
