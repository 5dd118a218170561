/*
 * A spacer as tall as the system status bar and as wide as its parent offers.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun getStatusBarHeight(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android",
            )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        // The width spec's size is used whatever its mode, and the height comes from the
        // platform's status_bar_height dimension.
        setMeasuredDimension(size, getStatusBarHeight(context))
    }
}
