/*
 * Banner adapter with one function item per page, shown as a center-cropped image. A null holder
 * or null item binds nothing.
 */
package kt.home3

import android.widget.ImageView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.ArrayList
import app.model.FunctionItem
import ui.loadImage

class HomeBannerImageAdapter(list: ArrayList<FunctionItem>) :
    BannerImageAdapter<FunctionItem>(list) {

    override fun onBindView(holder: BannerImageHolder?, data: FunctionItem?, position: Int, size: Int) {
        holder?.takeIf { data != null }?.apply {
            imageView.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // data!! cannot throw here, because takeIf already checked that data is not null.
                loadImage(data!!.image)
            }
        }
    }
}
