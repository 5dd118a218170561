/*
 * Binds each store row with a rounded cover, a star rating, name, address and a formatted
 * distance. An open or closed state comes from the store's opening and closing times. The
 * comma-separated business field becomes a wrapping list of labels in a nested RecyclerView.
 */
package com.norvivel.zysx.ui.store

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ext.formatDecimal2
import app.ext.loadRounded
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.utils.TimeUtils
import com.norvivel.zysx.widget.StarView
import com.google.android.flexbox.FlexboxLayoutManager

class StoreAdapter : BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.item_store) {

    override fun convert(holder: BaseViewHolder, item: StoreBean) {
        holder.getView<ImageView>(R.id.iv_store)
            .loadRounded(item.cover?.src)
        holder.getView<StarView>(R.id.star).count = item.rating
        // For example, "a,b" gives two labels, while an empty field gives one empty label, because
        // split returns a single empty string.
        val labels = item.business.split(",")
        val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
        // A new flexbox manager and label adapter are set on each bind, so a recycled row never
        // shows the previous store's labels.
        rvLabel.layoutManager = FlexboxLayoutManager(context)
        rvLabel.adapter = StoreLabelAdapter(labels.toMutableList())
        val isInBusinessHours = TimeUtils.isInBusinessHours(item.opened_at, item.closed_at)
        holder.setText(R.id.tv_store_name, item.name)
            .setText(R.id.tv_star, context.getString(R.string.store_star, item.rating.toString()))
            .setText(R.id.tv_location, context.getString(R.string.store_location, item.address))
            .setText(
                R.id.tv_distance,
                context.getString(R.string.store_distance, formatDecimal2(item.distance))
            )
            .setText(
                R.id.tv_business_state,
                if (isInBusinessHours) R.string.in_business else R.string.out_business
            )

    }
}
