/*
 * Adapts Coil to the picture library's ImageEngine, so picker screens load previews, folder
 * covers, grid thumbnails and GIFs through Coil. Each method passes the URL to the app's loadImage
 * extension on the ImageView, sometimes with a request block that sets size, scaling and
 * placeholder. The preview path splits between two views: once the image is decoded, it measures
 * the drawable and shows either the plain ImageView or the SubsamplingScaleImageView, hiding the
 * other. The shared engine comes from getInstance, which builds it on first call and keeps it in a
 * static field.
 */
package app.picture.coil

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.shop.kt.R
import app.toast.loadImage

class CoilImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.loadImage(url)
    }

    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
        // No-op
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // Setting a custom target stops Coil from putting the result into imageView itself, so the
        // success branch must place the drawable in whichever view it shows; the callback hears
        // only when loading starts and ends, and an error just ends loading.
        imageView.loadImage(url) {
            target(
                onStart = { callback?.onShowLoading() },
                onError = { callback?.onHideLoading() },
                onSuccess = { drawable ->
                    callback?.onHideLoading()
                    val isLong = MediaUtils.isLongImg(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    // Long images are shown in the subsampling view, others in the plain ImageView
                    longImageView.isVisible = isLong
                    imageView.isVisible = !isLong
                    if (isLong) {
                        with(longImageView) {
                            isQuickScaleEnabled = true
                            isZoomEnabled = true
                            setDoubleTapZoomDuration(100)
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // Hands the decoded bitmap straight to the subsampling view, with a
                            // fixed starting state of scale 0, centre (0, 0) and orientation 0.
                            setImage(
                                ImageSource.bitmap((drawable as BitmapDrawable).bitmap),
                                ImageViewState(0F, PointF(0F, 0F), 0)
                            )
                        }
                    } else {
                        // Sends the already decoded drawable back through Coil as the data of a
                        // new request, because the target above kept it from reaching the view.
                        imageView.load(drawable)
                    }
                }
            )
        }
    }

    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // Builds a separate ImageLoader on every call, whose component registry holds one animated
        // decoder: ImageDecoderDecoder on API 28 (P) and above, where the platform ImageDecoder
        // exists, and GifDecoder below that.
        val newBuilder = ImageLoader.Builder(context)
        val builder = ComponentRegistry.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.add(ImageDecoderDecoder(context))
        } else {
            builder.add(GifDecoder())
        }
        imageView.loadImage(url, newBuilder.componentRegistry(builder.build()).build())
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.loadImage(url) {
            size(180, 180)
            scale(coil.size.Scale.FILL)
            placeholder(R.drawable.picture_image_placeholder)
            // Wraps the bitmap in a rounded drawable with an 8-pixel corner radius and sets it on
            // the view by hand, since the custom target keeps Coil from doing so.
            target { drawable ->
                val bitmapDrawable = drawable as BitmapDrawable
                val corner = RoundedBitmapDrawableFactory.create(
                    context.resources,
                    bitmapDrawable.bitmap
                )
                corner.cornerRadius = 8F
                imageView.setImageDrawable(corner)
            }
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadImage(url) {
            size(200, 200)
            placeholder(R.drawable.picture_image_placeholder)
        }
    }

    companion object {
        @JvmField
        var instance: CoilImageEngine? = null

        /** The one engine, made on first use. */
        fun getInstance(): CoilImageEngine = instance ?: CoilImageEngine().also { instance = it }
    }
}
