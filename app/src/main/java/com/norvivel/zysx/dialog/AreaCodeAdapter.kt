/*
 * Binds each pair to a row, where second is the numeric area code and first is a string resource
 * id for its label.
 */
package com.norvivel.zysx.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import app.config.AreaCodeConfig
import app.ext.getColor

class AreaCodeAdapter : BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder>(R.layout.item_area_code) {

    override fun convert(holder: BaseViewHolder, item: Pair<Int, Int>) {
        val context = holder.itemView.context
        // Both branches set a colour because recycled rows would otherwise keep the previous
        // item's highlight.
        if (AreaCodeConfig.getCurrentAreaCode2() == item.second) {
            holder.setTextColor(R.id.tv_area_code, getColor(context, R.color.gray_80baff))
        } else {
            holder.setTextColor(R.id.tv_area_code, getColor(context, R.color.black_111111))
        }
        // For a pair (resId, 86), the row text is item_area_code formatted with 86 and the string
        // of resId.
        holder.setText(R.id.tv_area_code, context.getString(R.string.item_area_code, item.second, context.getString(item.first)))
    }

}
