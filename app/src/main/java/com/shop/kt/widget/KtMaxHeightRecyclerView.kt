/*
 * Caps a RecyclerView's measured height at the kt_max_height attribute, or at a value later set on
 * maxHeight. It does this by passing an AT_MOST spec in place of the parent's height spec. A value
 * of 0 or less leaves measuring unchanged.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.shop.kt.R

/**
 * 可以设置最大高度的列表
 */
class KtMaxHeightRecyclerView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : RecyclerView(context, set) {

    var maxHeight = -1

    init {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.KtMaxHeightRecyclerView)
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.KtMaxHeightRecyclerView_kt_max_height, -1)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec)
    }
}
