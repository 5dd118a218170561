/*
 * Reserves space below each list item and, unless the color is transparent, paints that space as a
 * bar between the parent's side paddings. The last adapter item gets endSpace and every other item
 * gets dividerHeight. getItemOffsets and onDraw apply the same rule, so the painted bar matches
 * the reserved gap.
 */
package com.norvivel.zysx.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a vertical list: dividerHeight (default space) below each item, endSpace below the
 * last one, each gap filled with dividerColor.
 */
class LinearItemDecoration(
    private val space: Int = 0,
    @ColorInt private val dividerColor: Int = Color.TRANSPARENT,
    private val endSpace: Int = space,
    private val dividerHeight: Int = space,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, which equals RecyclerView.NO_POSITION, so a view without a
        // position then gets endSpace.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (position == last) endSpace else dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (dividerColor == Color.TRANSPARENT) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            val bottom = top + if (parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1) endSpace else dividerHeight
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), bottom, paint)
        }
    }
}
