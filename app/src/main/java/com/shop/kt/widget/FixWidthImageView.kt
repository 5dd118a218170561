/*
 * ImageView whose height follows the drawable's aspect ratio at the given width, optionally capped
 * at that width.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * @des 按宽度等比计算图片高度，可限制高度不超过宽度
 */
class FixWidthImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * When true, a height taller than the width is cut down to the width, so the view is at most
     * square.
     */
    var heightMax2Width = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightMeasureSpec = heightMeasureSpec
        drawable?.let { drawable ->
            if (drawable.intrinsicWidth != 0 && drawable.intrinsicHeight != 0) {
                val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
                // E.g. a 400x800 drawable at width 300 gives 600, which is capped to 300 when
                // heightMax2Width is true.
                val maxHeight =
                    (drawable.intrinsicHeight * maxWidth * 1.0f / drawable.intrinsicWidth).toInt()
                finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    if (maxHeight > maxWidth && heightMax2Width) maxWidth else maxHeight,
                    MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }
}
