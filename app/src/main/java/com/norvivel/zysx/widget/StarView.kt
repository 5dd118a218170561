/*
 * Draws count copies of one bitmap in a row, separated by spacing, and sizes itself to fit them
 * exactly.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.norvivel.zysx.R
import app.ext.dpToPx

class StarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val bitmap: Bitmap
    private val spacing: Int
    var count: Int = 1
        set(value) {
            field = value
            // The width depends on count, so a new count needs a fresh measure.
            requestLayout()
        }

    init {

        // The defaults are ic_start_21 for the image and 5 dp for the spacing.
        context.obtainStyledAttributes(attrs, R.styleable.StarView).apply {
            val resourceId = getResourceId(R.styleable.StarView_star_src, R.drawable.ic_start_21)
            bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
            spacing = getDimensionPixelOffset(R.styleable.StarView_spacing, dpToPx(context, 5))
        }.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        var x = 0f
        var i = 0
        while (i < count) {
            i++
            canvas.drawBitmap(bitmap, x, paddingTop.toFloat(), null)
            x += bitmap.width + spacing
        }

    }

    /**
     * Ignores the parent's specs; e.g. count 3, a bitmap 40 px wide and spacing 10 give width 10*2
     * + 40*3 = 140, and the height adds top and bottom padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            spacing * (count - 1) + bitmap.width * count,
            bitmap.height + paddingTop + paddingBottom,
        )
    }

}
