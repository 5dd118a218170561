/*
 * Keeps the preview activity's index label in step with the pager by filling kt_backslash with the
 * one-based page and the pictureList size.
 */
package kt.preview

import androidx.viewpager2.widget.ViewPager2
import com.shop.kt.R
import com.shop.kt.ui.preview.PicturePreviewActivity

class PageChangeListener(private val activity: PicturePreviewActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // For example, position 0 of 5 pictures shows 1 and 5.
        val index = position + 1
        activity.tvIndex.text = activity.getString(R.string.kt_backslash, index, activity.pictureList!!.size)
    }
}
