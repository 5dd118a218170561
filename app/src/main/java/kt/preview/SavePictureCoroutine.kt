/*
 * Saves the picture the preview pager is showing to the gallery, and returns early when the
 * write-storage permission check fails. A bitmap the bean holds is saved directly; otherwise the
 * thumb is loaded into a drawable on Dispatchers.Default and that bitmap is saved.
 */
package kt.preview

import com.shop.kt.ui.preview.PicturePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.picture.coil.BitmapUtils2
import app.picture.coil.PermissionUtils
import app.toast.ImageSaver

suspend fun PicturePreviewActivity.savePicture() {
    if (!PermissionUtils.checkWriteStoragePermission(this)) return
    // pictureList!! throws if the list is null; the index is the pager's current item.
    val bean = pictureList!![viewPager2.currentItem]
    if (bean.bitmap != null) {
        ImageSaver.saveToGallery(this, bean.bitmap!!, true)
    } else {
        withContext(Dispatchers.Default) {
            val drawable = BitmapUtils2.loadBitmapDrawable(this@savePicture, bean.thumb)
            if (drawable != null) {
                ImageSaver.saveToGallery(this@savePicture, drawable.bitmap, true)
            } else {
                // When loading returns null, nothing is saved and nothing is reported here.
                null
            }
        }
    }
}
