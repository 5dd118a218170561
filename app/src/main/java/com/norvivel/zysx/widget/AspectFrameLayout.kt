/*
 * Makes a FrameLayout's height follow its width by a stored ratio, measuring normally until
 * setAspectRatio gives two positive numbers.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose height follows its width at the ratio given by setAspectRatio (none: measured as usual).
 */
open class AspectFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Integer math truncates, so width 1080 at 16:9 gives 1080 * 9 / 16 = 607 px, forced as an
        // exact height whatever the parent asked.
        val height = MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
