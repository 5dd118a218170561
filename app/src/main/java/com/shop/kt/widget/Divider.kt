/*
 * Draws a horizontal line, centred vertically between the start and end padding, on a white fill.
 * The line takes the colour of a ColorDrawable background if one is set, else the kt_e8 colour.
 */
package com.shop.kt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.shop.kt.R
import ui.getColorCompat

/**
 * @des 分割线
 */
class Divider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint

    init {
        paint = Paint()
        val bg = getBackground()
        // Read once at construction; later background changes do not alter the line colour.
        paint.color = if (bg is ColorDrawable) bg.color else context.getColorCompat(R.color.kt_e8)
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // White is painted over whatever super.draw drew, including the background.
        canvas?.drawColor(Color.WHITE)
        val centerY: Float = measuredHeight / 2f
        canvas?.drawLine(
            paddingStart.toFloat(),
            centerY,
            (measuredWidth - paddingEnd).toFloat(),
            centerY,
            paint
        )
    }
}
