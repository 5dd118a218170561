/*
 * Handles a pick in the goods type dialog: the picked position becomes the pager's current page,
 * then the dialog is dismissed.
 */
package kt.home

import com.shop.kt.bean.config.HomeTabBean
import kt.dialog.GoodsTypeDialog

internal class GoodsTypeSelectListener(
        private val fragment: HomeChannelsFragment
) : (GoodsTypeDialog, HomeTabBean, Int) -> Unit {

    override fun invoke(dialog: GoodsTypeDialog, bean: HomeTabBean, position: Int) {
        fragment.viewPager.currentItem = position
        dialog.dismissAllowingStateLoss()
    }
}
