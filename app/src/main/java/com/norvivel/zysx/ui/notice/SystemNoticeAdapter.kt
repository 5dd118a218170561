/*
 * Binds each SystemNoticeBean to an item_system_notice row.
 */
package com.norvivel.zysx.ui.notice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.SystemNoticeBean
import com.iBookStar.R

class SystemNoticeAdapter : BaseQuickAdapter<SystemNoticeBean, BaseViewHolder>(R.layout.item_system_notice) {

    override fun convert(holder: BaseViewHolder, item: SystemNoticeBean) {
        // created_at is split on spaces, so "d t" shows date d and time t, while a value with no
        // space leaves both fields empty.
        val time = item.created_at.split(" ")
        holder.setText(R.id.tv_type, item.type_display)
            .setText(R.id.tv_date, if (time.size >= 2) time[0] else "")
            .setText(R.id.tv_time, if (time.size >= 2) time[1] else "")
            .setText(R.id.tv_title, item.title)
    }

}
