/*
 * Fills a GoodsTypeDialogBuilder from a HomeChannelsFragment: its tabs, its pager's current page
 * as selection, and a select listener.
 */
package kt.home

import kt.dialog.GoodsTypeDialog.GoodsTypeDialogBuilder

internal class GoodsTypeDialogConfigurer(
        private val fragment: HomeChannelsFragment
) : (GoodsTypeDialogBuilder) -> Unit {

    override fun invoke(builder: GoodsTypeDialogBuilder) {
        builder.goodsTypes = fragment.tabs
        builder.selectedIndex = fragment.viewPager.currentItem
        builder.itemClickListener = GoodsTypeSelectListener(fragment)
    }
}
