/*
 * FrameLayout whose height is forced to the measured width times ratioHeight over ratioWidth; the
 * ratio comes from XML attributes and defaults to 2:1.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.shop.kt.R

/**
 * @des  按宽度比例设置高度的FrameLayout
 */
class KtAspectFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val ratioWidth: Int
    private val ratioHeight: Int

    init {
        context.obtainStyledAttributes(attrs, R.styleable.KtAspectFrameLayout).apply {
            ratioWidth = getInt(R.styleable.KtAspectFrameLayout_kt_fl_ratio_width, 2)
            ratioHeight = getInt(R.styleable.KtAspectFrameLayout_kt_fl_ratio_height, 1)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is ignored; e.g. width 360 at 2:1 gives an exact height of 180.
        val height: Int = (MeasureSpec.getSize(widthMeasureSpec).toFloat() * ratioHeight / ratioWidth).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
