/*
 * Binds each MineItemBean to one item_mine row.
 */
package com.norvivel.zysx.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.MineItemBean
import com.iBookStar.R

class MineAdapter : BaseQuickAdapter<MineItemBean, BaseViewHolder>(R.layout.item_mine){
    override fun convert(holder: BaseViewHolder, item: MineItemBean) {
        // title holds a string resource id, which is resolved through the adapter context, and
        // count is converted to text before binding.
        holder.setImageResource(R.id.iv_image, item.image)
            .setText(R.id.tv_title, context.getString(item.title))
            .setText(R.id.tv_count, item.count.toString())
    }
}
