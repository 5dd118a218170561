/*
 * Fills each fan row in one pass: the avatar through load, chained setText calls for the profile
 * text and the member's league counts, then an identity badge whose text and background both
 * follow has_id_card.
 */
package com.norvivel.zysx.ui.league.fans

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.FansBean
import com.iBookStar.R
import app.ext.load

/**
 * Binds one FansBean to an item_fans row.
 */
class LeagueAdapter : BaseQuickAdapter<FansBean, BaseViewHolder>(R.layout.item_fans) {

    /**
     * BaseQuickAdapter runs this on every bind, recycled holders included, so each view set here
     * is overwritten; a view left out would keep an older item's value.
     */
    override fun convert(holder: BaseViewHolder, item: FansBean) {
        // Avatar loading goes through the ext.load extension.
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.load(item.avatar)
        // setText returns the holder, so the calls chain; level and activity are formatted through
        // string resources, the other fields are passed as they are.
        holder.setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_wechat_account, item.mobile)
            .setText(R.id.tv_level, context.getString(R.string.level_cursor, item.g_level))
            .setText(
                R.id.tv_active_right,
                context.getString(R.string.activity_cursor, item.active_num)
            )
            .setText(R.id.tv_time, item.created_at)
            .setText(R.id.tv_total_number, item.league_users_count)
            .setText(R.id.tv_active, item.league_active_num)
            .setText(R.id.tv_total_fans, item.fans_count)
            .setText(R.id.tv_available_fans, item.valid_fans_count)
        // Both branches set the text and the background. A recycled row therefore never keeps the
        // previous item's verified badge.
        if (item.has_id_card){
            holder.setText(R.id.tv_identity, context.getString(R.string.verified))
                .setBackgroundResource(R.id.tv_identity, R.drawable.shape_green_12)
        }else{
            holder.setText(R.id.tv_identity, context.getString(R.string.unverified))
                .setBackgroundResource(R.id.tv_identity, R.drawable.shape_red_12)
        }
    }
}
