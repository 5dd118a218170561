/*
 * Loads this image as a bitmap drawable and saves it to the gallery. It returns null if loading
 * fails, otherwise the saver's result.
 */
package kt.share2

import app.picture.coil.BitmapUtils2
import app.toast.ImageSaver
import app.model.GoodsImage

internal suspend fun GoodsImage.save(fragment: GoodsShareFragment): Boolean? {
    val context = fragment.requireContext()
    val drawable = BitmapUtils2.loadBitmapDrawable(context, this.image)
            ?: return null
    return ImageSaver.instance.saveToGallery(fragment.requireActivity(), drawable.bitmap, false)
}
