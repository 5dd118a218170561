package com.norvivel.zysx.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps between the cells of a grid: horizontalSpace between columns, verticalSpace between rows.
 */
class GridItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int = horizontalSpace,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = manager.spanCount
        // A full-width item (a header) spans every column and gets no column gap.
        if (params.spanSize == spanCount) return
        val column = params.spanIndex
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.bottom = verticalSpace
    }
}
