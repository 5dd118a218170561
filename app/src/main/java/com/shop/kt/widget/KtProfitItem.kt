/*
 * Inflates a rounded white card that shows an icon and a title from XML attributes. The amount and
 * the order count are then filled from a Statistics object through the view binding. setContent
 * leaves the earlier text in place when it is given null.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.shop.kt.R
import kt.binding.OrderBinding
import app.model.Statistics
import ui.formatYuanSpan

class KtProfitItem constructor(context: Context, set: AttributeSet?) : LinearLayout(context, set) {

    val binding: OrderBinding

    init {
        setBackgroundResource(R.drawable.kt_shape_white_corner_5)
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.kt_profit_item, this)
        binding = OrderBinding.bind(this)
        val typedArray = context.obtainStyledAttributes(set, R.styleable.KtProfitItem)
        // -1 marks a missing icon attribute, so the layout's default image is kept.
        val resId = typedArray.getResourceId(R.styleable.KtProfitItem_kt_profit_item_icon, -1)
        val title = typedArray.getString(R.styleable.KtProfitItem_kt_profit_item_title)
        typedArray.recycle()
        if (resId != -1) {
            binding.ivIcon.setImageResource(resId)
        }
        binding.tvTitle.text = title
    }

    fun setContent(statistics: Statistics?) {
        if (statistics != null) {
            // The promotion amount is shown through formatYuanSpan, and the order count as plain
            // digits.
            binding.tvCharge.text = statistics.promotionAmount.formatYuanSpan()
            binding.tvOrder.text = statistics.orderNum.toString()
        }
    }
}
