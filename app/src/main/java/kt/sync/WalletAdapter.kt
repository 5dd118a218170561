/*
 * Binds each WalletFeed row with its time, its reason text and a signed amount whose final
 * character is shrunk to 12sp.
 */
package kt.sync

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import app.model.WalletFeed
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import ui.fenToYuan
import ui.spToPx

class WalletAdapter : BaseQuickAdapter<WalletFeed, BaseViewHolder>(R.layout.kt_item_wallet) {

    override fun convert(holder: BaseViewHolder, item: WalletFeed) {
        val amountStr = fenToYuan(abs(item.amount))
        // Only a positive amount uses the add string, while zero and negative amounts use the
        // remove string, and both are filled with the absolute value.
        val totalStr = if(item.amount>0) context.getString(R.string.kt_add_yuan_no_blank,amountStr) else context.getString(R.string.kt_remove_yuan_no_blank,amountStr)
        val totalStrSpan = SpannableString(totalStr).apply {
            // The span covers just the last character, so for a 6-character string it runs from
            // index 5 to 6.
            setSpan(
                AbsoluteSizeSpan(12.spToPx()),
                totalStr.lastIndex,
                totalStr.lastIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.setText(R.id.tv_time,SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(item.createTime))
            .setText(R.id.tv_money,totalStrSpan)
            .setText(R.id.tv_title,item.reasonMsg)


    }
}
