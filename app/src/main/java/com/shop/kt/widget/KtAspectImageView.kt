/*
 * ImageView that fixes one dimension from the other, using a width:height ratio from XML
 * attributes. The ratio defaults to 2:1, and by default the height is derived from the width.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.shop.kt.R

/**
 * @des 按比例设置高/宽的ImageView
 */
class KtAspectImageView(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Set only in init; the defaults are 2 and 1 when the attributes are absent.
     */
    private var ratioWidth: Int
    private var ratioHeight: Int
    private var ratioByWidth: Boolean//true:按固定宽度计算高度，false:按固定高度计算宽度

    init {
        context.obtainStyledAttributes(attrs, R.styleable.KtAspectImageView).apply {
            ratioWidth = getInt(R.styleable.KtAspectImageView_kt_iv_ratio_width, 2)
            ratioHeight = getInt(R.styleable.KtAspectImageView_kt_iv_ratio_height, 1)
            ratioByWidth = getBoolean(R.styleable.KtAspectImageView_kt_iv_ratio_by_width, true)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wSize = widthMeasureSpec
        var hSize = heightMeasureSpec
        // E.g. width 300 at 2:1 gives an exact height of 150; the incoming height spec is
        // replaced.
        if (ratioByWidth) {//按宽度变化设置高度
            val height: Int = (MeasureSpec.getSize(widthMeasureSpec).toFloat() * ratioHeight / ratioWidth).toInt()
            hSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else {//按高度变化设置宽度
            // E.g. height 100 at 2:1 gives an exact width of 200; the width spec is replaced and
            // the height spec passes through unchanged.
            val width: Int = (MeasureSpec.getSize(heightMeasureSpec).toFloat() * ratioWidth / ratioHeight).toInt()
            wSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }
        super.onMeasure(wSize, hSize)
    }

}
