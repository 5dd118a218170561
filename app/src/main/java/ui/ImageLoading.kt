package ui

import android.widget.ImageView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.shop.kt.R
import coil.transform.RoundedCornersTransformation

/**
 * 使用 Coil 加载图片，可选圆角与占位/错误/兜底图资源。
 *
 * @param url 图片地址。
 * @param radius 圆角半径，小于等于 0 表示不设置圆角。
 * @param placeholderErrorRes 占位、错误及兜底图资源，默认使用 kt_ee。
 */
fun ImageView.loadImage(
    url: String?,
    radius: Float = 0f,
    placeholderErrorRes: Int = R.color.kt_ee
): Disposable{
    val context = this.context
    val imageLoader = Coil.imageLoader(context)
    // One resource serves as placeholder, error image and the fallback shown for a null url.
    val request =  ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .placeholder(placeholderErrorRes)
        .error(placeholderErrorRes)
        .fallback(placeholderErrorRes)
    // Zero or negative radius applies no transformation.
    if (radius > 0f) {
        request.transformations(RoundedCornersTransformation(radius))
    }
    // The returned Disposable lets callers cancel the queued request.
    return imageLoader.enqueue(request.build())
}

/** The same load with callers' parameter name for the placeholder. */
fun ImageView.loadImage(url: String?, placeHolder: Int): Disposable = loadImage(url, 0f, placeHolder)
