/*
 * Loads an image from a string source through the app-wide Coil loader, applies the given
 * transformations, and returns the result only as a bitmap drawable.
 */
package app.picture.coil

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.Transformation

object BitmapUtils2 {

    suspend fun loadBitmapDrawable(
        context: Context,
        data: String,
        transformations: List<Transformation> = listOf(),
    ): BitmapDrawable? {
        // Software bitmaps are requested so that callers can read or draw the bitmap's pixels,
        // which hardware bitmaps do not allow.
        val load = ImageRequest.Builder(context)
            .allowHardware(false)
            .data(data)
            .transformations(transformations)
            .build()

        val loader: ImageLoader = Coil.imageLoader(context)
        val result = loader.execute(load)
        // Any drawable that isn't a BitmapDrawable returns null.
        val drawable = result.drawable
        return drawable as? BitmapDrawable
    }
}
