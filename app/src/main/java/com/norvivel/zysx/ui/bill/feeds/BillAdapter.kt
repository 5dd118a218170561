package com.norvivel.zysx.ui.bill.feeds

import android.view.View
import android.widget.TextView
import app.ext.getColor as getColorRes
import account.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.OrderBean

class BillAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_bill) {
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        // A row counts as received when the current user's id equals payee_id. With no logged-in
        // user the right side is null.
        val isReceive = item.payee_id == UserManager.userInfo().user?.id
        if (isReceive) {
            holder.setText(R.id.tv_amount, context.getString(R.string.receive_num, item.amount))
                .setTextColor(R.id.tv_transaction_type, context.getColorRes(R.color.payOrange))
                .setText(R.id.tv_transaction_type, R.string.bill_transfer_receive)
        } else {
            holder.setText(R.id.tv_amount, context.getString(R.string.amount, item.amount))
                .setTextColor(R.id.tv_transaction_type, context.getColorRes(R.color.colorGrayBlack))
                .setText(R.id.tv_transaction_type, R.string.bill_type_transfer_out)
        }
        // Received rows show the payer's nickname and the others show the payee's. A missing
        // profile gives an empty name.
        val name = if (isReceive) item.payer_profile?.nickname.orEmpty() else item.payee_profile?.nickname.orEmpty()
        holder.setText(R.id.tv_other, context.getString(R.string.other, name))
            .setText(R.id.tv_time, context.getString(R.string.time, item.paid_at))
        // Both branches set visibility because recycled holders keep the state of the previous
        // row.
        if (item.payer_remark.isEmpty()) {
            holder.getView<TextView>(R.id.tv_remark).setVisibility(View.GONE)
        } else {
            holder.getView<TextView>(R.id.tv_remark).setVisibility(View.VISIBLE)
            holder.getView<TextView>(R.id.tv_remark).setText(context.getString(R.string.remark, item.payer_remark))
        }


    }
}
