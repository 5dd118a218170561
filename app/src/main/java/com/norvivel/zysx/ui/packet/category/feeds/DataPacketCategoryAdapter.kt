/*
 * Binds each packet row: a level icon chosen by packet id, a price line with an enlarged trailing
 * amount, the title, the gift details, and an exchange button. The button's look depends on the
 * packet id and the user's v_level. Taps on the button are not handled here; they go out as child
 * clicks to the host that listens.
 */
package com.norvivel.zysx.ui.packet.category.feeds

import account.UserManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.utils.LevelResources
import com.iBookStar.R
import app.ext.formatDecimal2
import app.ext.formatDecimal4
import app.ext.spToPxApp

class DataPacketCategoryAdapter : BaseQuickAdapter<PacketBean, BaseViewHolder>(R.layout.item_layout_data_packet_category) {
    init {
        // Registering tv_exchange sends taps on it to the host's child-click handler; without this
        // the button would report no clicks.
        addChildClickViewIds(R.id.tv_exchange)
    }

    override fun convert(holder: BaseViewHolder, item: PacketBean) {
        val iconView = holder.getView<ImageView>(R.id.iv_icon)
        iconView.setImageResource(LevelResources.getLevelIconRes(item.id))
        val amount = item.price.formatDecimal2()
        // A user with private == 1 gets the exchange-need wording; any other value, or no user at
        // all, falls back to the plain price wording.
        val text = UserManager.accountInfo().user?.let {
            if (it.private == 1) { context.getString(R.string.data_packet_exchange_need, amount) } else null
        } ?: context.getString(R.string.data_packet_price, amount)
        // The span covers the last amount.length characters, so both strings must end with the
        // amount; if amount is "9.90", the final four characters are enlarged.
        val ss = SpannableString(text)
        // Enlarge the trailing amount within the price text
        ss.setSpan(
            AbsoluteSizeSpan(spToPxApp(26)),
            ss.length - amount.length,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val coinLabel = LevelResources.getHintText(item.coin_id)
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_gift_package_details, context.getString(R.string.data_packet_gift, item.total_number.formatDecimal4(), coinLabel))
            .setText(R.id.tv_price, ss)
        // A missing user or profile counts as level 1.
        val vLevel = UserManager.accountInfo().user?.profile?.v_level ?: 1
        // Only packet id 1 has a level-dependent button: level 1 shows the free-get label, and
        // other levels show the VIP label on a different background.
        if (item.id == 1) {
            if (vLevel == 1) {
                holder.setBackgroundResource(R.id.tv_exchange, R.mipmap.bg_payment)
                    .setText(R.id.tv_exchange, R.string.data_packet_free_get)
            } else {
                holder.setBackgroundResource(R.id.tv_exchange, R.mipmap.bg_swap_btn)
                    .setText(R.id.tv_exchange, R.string.vip_get)
            }
        } else {
            holder.setBackgroundResource(R.id.tv_exchange, R.mipmap.bg_payment)
                  .setText(R.id.tv_exchange, R.string.exchange)
        }
    }
}
