/*
 * Binds each PointBean to an item_league_point row, showing the formatted available and locked
 * amounts with the name and background that LeaguePointViewModel assigned.
 */
package com.norvivel.zysx.ui.league.point

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.PointBean
import app.ext.formatDecimal4

class LeaguePointAdapter :
    BaseQuickAdapter<PointBean, BaseViewHolder>(R.layout.item_league_point) {
    override fun convert(holder: BaseViewHolder, item: PointBean) {
        val over_num = context.getString(R.string.PX_, formatDecimal4(item.over_num))
        holder.setText(R.id.tv_over_num, over_num)
            .setText(R.id.tv_lock_num, context.getString(R.string.xxx_locked, formatDecimal4(item.lock_num)))
            .setText(R.id.tv_name, context.getString(item.name))
            .setBackgroundResource(R.id.tv_name, item.bg)
    }
}
