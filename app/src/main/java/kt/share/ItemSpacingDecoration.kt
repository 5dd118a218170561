/*
 * Reserves a gap of spacing pixels after each list item, below it when vertical and to its right
 * when horizontal, through getItemOffsets, then paints that gap in onDrawOver. An optional inset
 * leaves strips of insetColor at both ends of each divider. Items before skipHead and the last
 * skipTail items get no gap; with the default skipTail of 1, there is no gap after the last item.
 */
package kt.share

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration @JvmOverloads constructor(
        private val spacing: Int,
        dividerColor: Int,
        private val inset: Int = 0,
        insetColor: Int = Color.WHITE,
        private val orientation: Int = RecyclerView.VERTICAL,
        private val skipHead: Int = 0,
        private val skipTail: Int = 1
) : RecyclerView.ItemDecoration() {

    private val insetPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        insetPaint.color = insetColor
        insetPaint.style = Paint.Style.FILL

        dividerPaint.color = dividerColor
        dividerPaint.style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val orient = orientation
        val childCount = parent.childCount
        if (orient == RecyclerView.VERTICAL) {
            val left = parent.paddingLeft
            val right = parent.measuredWidth - parent.paddingRight
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (isSkippedItem(parent, child)) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin

                val bottom = top + spacing
                // The full strip is filled with the inset colour, then the divider is drawn over
                // its middle; for example, with width 1080, no padding and inset 30, the divider
                // spans 30 to 1050.
                if (inset != 0) {
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), insetPaint)
                }
                c.drawRect((left + inset).toFloat(), top.toFloat(), (right - inset).toFloat(), bottom.toFloat(), dividerPaint)
            }
        } else {
            val top = parent.paddingTop
            val bottom = parent.measuredHeight - parent.paddingBottom
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (isSkippedItem(parent, child)) continue

                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.right + params.rightMargin
                val right = left + spacing
                if (inset != 0) {
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), insetPaint)
                }
                // In horizontal mode the inset shortens the divider at the top and bottom instead.
                c.drawRect(left.toFloat(), (top + inset).toFloat(), right.toFloat(), (bottom - inset).toFloat(), dividerPaint)
            }
        }
    }

    /**
     * Throws when no adapter is set. With itemCount 10, skipHead 0 and skipTail 1, only position 9
     * is skipped. A holder without a position (-1) counts as skipped whenever skipHead is 0 or
     * more.
     */
    fun isSkippedItem(parent: RecyclerView, child: View): Boolean {
        val adapter = parent.adapter ?: throw IllegalArgumentException("should set adapter first")
        val pos = parent.getChildViewHolder(child).adapterPosition
        if (pos < skipHead) {
            return true
        }
        return pos >= adapter.itemCount - skipTail
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var offset = spacing
        if (isSkippedItem(parent, view)) {
            offset = 0
        }
        if (orientation == RecyclerView.VERTICAL) {
            // Kotlin's Rect index setter takes left, top, right and bottom, so only the bottom
            // gets the offset here, and only the right does in the horizontal case.
            outRect[0, 0, 0] = offset
        } else {
            outRect[0, 0, offset] = 0
        }
    }
}
