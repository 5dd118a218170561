/*
 * Row view that inflates kt_common_item into itself and binds it through ArrowItemBinding. It
 * applies the XML attributes for title, subtitle text, colour and boldness, icon, arrow,
 * background shape, and an optional layout that replaces the subtitle. binding is set in init, so
 * setSubTitle works right after construction.
 */
package com.shop.kt.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.shop.kt.R
import kt.binding.ArrowItemBinding
import ui.setFakeBold

/**
 * @des 通用条目：图标、标题、副标题、右侧箭头，可通过 kt_item_right_layout 替换副标题为自定义布局
 */
class KtCommonItem(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {


    /**
     * Once a custom right layout replaces the subtitle, subTitleText is detached from the row, so
     * setSubTitle then changes no visible text.
     */
    lateinit var binding: ArrowItemBinding

    init {
        orientation = HORIZONTAL
        setPadding(dpToPx(15), 0, dpToPx(15), 0)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(R.layout.kt_common_item, this)
        val typed = context.obtainStyledAttributes(attrs, R.styleable.KtCommonItem)
        // -1 marks an absent resource; below it hides the icon or skips the custom layout.
        val icoRes = typed.getResourceId(R.styleable.KtCommonItem_kt_item_icon, -1)
        val titleTxt = typed.getString(R.styleable.KtCommonItem_kt_item_title)
        val subTitleTxt = typed.getString(R.styleable.KtCommonItem_kt_item_sub_title)
        val subTitleBold = typed.getBoolean(R.styleable.KtCommonItem_kt_item_sub_title_bold, false)
        val showArrow = typed.getBoolean(R.styleable.KtCommonItem_kt_item_show_arrow, true)
        val subTitleColor =
            typed.getColor(
                R.styleable.KtCommonItem_kt_item_sub_title_color,
                ContextCompat.getColor(context, R.color.kt_85)
            )
        val extraLayout = typed.getResourceId(R.styleable.KtCommonItem_kt_item_right_layout, -1)
        // 1, 2 and 3 select the top, bottom and all-corner white drawables; 0 or any other value
        // keeps the plain white colour set above.
        val shape = typed.getInt(R.styleable.KtCommonItem_kt_item_shape, 0)
        typed.recycle()
        when (shape) {
            1 -> {
                setBackgroundResource(R.drawable.kt_shape_white_corner_10_top)
            }
            2 -> {
                setBackgroundResource(R.drawable.kt_shape_white_corner_10_bottom)
            }
            3 -> {
                setBackgroundResource(R.drawable.kt_shape_white_corner_10)
            }
        }
        binding = ArrowItemBinding.bind(this)
        binding.titleText.text = titleTxt
        binding.subTitleText.text = subTitleTxt
        binding.subTitleText.setTextColor(subTitleColor)
        binding.subTitleText.setFakeBold(subTitleBold)
        binding.arrowImage.visibility = if (showArrow) View.VISIBLE else View.GONE
        binding.iconImage.apply {
            if (icoRes != -1) setImageResource(icoRes) else visibility = View.GONE
        }
        //desc 加载自定义布局
        if (extraLayout != -1) {
            removeView(binding.subTitleText)
            // Inflated unattached so it can be added with zero-width, weight-1 params that take
            // the row's leftover width.
            val v = LayoutInflater.from(context).inflate(extraLayout, this, false)
            val lp = LayoutParams(0, LayoutParams.MATCH_PARENT)
            lp.weight = 1f
            addView(v, childCount - 1, lp)
        }
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.subTitleText.text = subTitle
    }

    /**
     * Rounds to the nearest pixel; e.g. 15dp at density 2.75 gives 41.25 + 0.5, which truncates to
     * 41.
     */
    fun dpToPx(value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
