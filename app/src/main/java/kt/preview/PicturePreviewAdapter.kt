/*
 * Binds each preview picture into the photo_view ImageView. A bitmap the bean already holds is
 * shown directly; otherwise the image is loaded from its thumb.
 */
package kt.preview

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import com.shop.kt.bean.PicturePreviewBean
import ui.loadImage

class PicturePreviewAdapter(activity: AppCompatActivity, list: MutableList<PicturePreviewBean>?) :
    BaseQuickAdapter<PicturePreviewBean, BaseViewHolder>(R.layout.kt_item_picture_preview, list) {

    override fun convert(holder: BaseViewHolder, item: PicturePreviewBean) {
        val imageView = holder.getView<ImageView>(R.id.photo_view)
        // The bitmap takes precedence, so a bean that has both never loads its thumb.
        if (item.bitmap != null) {
            imageView.setImageBitmap(item.bitmap)
        } else {
            loadImage(imageView, item.thumb)
        }
    }
}
