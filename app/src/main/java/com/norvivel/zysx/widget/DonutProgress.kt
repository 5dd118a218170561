/*
 * Draws a gray full ring with a primary-colored arc over it, starting at twelve o'clock and
 * sweeping progress over max. Setting progress redraws at once, while a change to max waits for
 * the next redraw.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.norvivel.zysx.R

/** A ring filled clockwise from the top to progress / max. */
class DonutProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var max: Int = 100

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val ringWidth = resources.displayMetrics.density * 4
    private val unfinishedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.LTGRAY
    }
    private val finishedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The 4 dp stroke is centred on the rect edge, so insetting by half of it keeps the whole
        // stroke inside the view.
        val half = ringWidth / 2
        rect.set(half, half, width - half, height - half)
        canvas.drawArc(rect, 0f, 360f, false, unfinishedPaint)
        if (max > 0) {
            // Progress is clamped to 0..max before scaling, so 25 of 100 sweeps 90 degrees and 150
            // of 100 sweeps the full 360. With max 0 or less only the gray ring is drawn.
            canvas.drawArc(rect, -90f, 360f * progress.coerceIn(0f, max.toFloat()) / max, false, finishedPaint)
        }
    }
}
