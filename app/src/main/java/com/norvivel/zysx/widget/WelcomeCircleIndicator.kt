/*
 * Draws a row of count dots, using the opaque color for the dot at currentPosition modulo count
 * and the half-transparent color for the rest; setting count remeasures the view, and setting
 * currentPosition redraws it.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ext.dpToPx

class WelcomeCircleIndicator(context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    private val activeColor = 0xfff44236.toInt()
    private val inactiveColor = 0x80f44236.toInt()
    private val dotSize = context.dpToPx(8)
    private val gap = context.dpToPx(7)
    private val radius = dotSize / 2
    private val paint = Paint().apply { isAntiAlias = true }
    var currentPosition = 0
        set(value) {
            field = value
            invalidate()
        }
    var count = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored; for example, 3 dots give 3*8 + 2*7 = 38dp of width and
        // 8dp of height.
        setMeasuredDimension(gap * (count - 1) + count * dotSize, dotSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0
        for (i in 0 until count) {
            // The modulo wraps large positions, so position 5 with 3 dots lights dot 2; when count
            // is 0 the loop never runs, so the modulo is never reached.
            paint.color = if (currentPosition % count == i) {
                activeColor
            } else {
                inactiveColor
            }
            canvas.drawCircle(left + radius.toFloat(),radius.toFloat(), radius.toFloat(), paint)
            left += (dotSize + gap)
        }
    }
}
