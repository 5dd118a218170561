/*
 * Gives each grid cell offsets so columns get equal horizontal gaps and rows get spacing below
 * them, skipping BaseQuickAdapter header views and handling its footer separately. getItemOffsets
 * derives the column from the position minus the header count, splits horizontalSpacing across
 * columns, then picks bottom spacing by whether the item is the footer, in the last content row,
 * or neither; top is always 0. An adapter must be attached, or parent.adapter!! throws.
 */
package kt.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * includeEdge adds verticalSpacing below the last row and the footer. The column maths assumes
 * each item takes one span.
 */
class GridSpacingDecoration(
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    /*
        布局Decoration，给Item设置Offset，以实现RecyclerView的Margin效果
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //获取表格列数
        val layoutManager = parent.getLayoutManager()
        val maxSpanCount: Int = if (layoutManager is GridLayoutManager) {
            layoutManager.getSpanCount()
        } else {
            -1
        }
        //获取adapter对象
        val adapter: RecyclerView.Adapter<*> = parent.adapter!!
        val itemCount = adapter.itemCount
        //获取当前item的位置
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // 特殊处理 header view，这里忽略header view的计算。
        if (position < getHeaderCount(parent)) return
        // 减去表头数，避免计算偏移量的时候表头占用格子影响结果。
        val usePosition = (position - getHeaderCount(parent)) % maxSpanCount
        //获取当前列(从0开始)
        //水平方向的间距分配
        val left = horizontalSpacing * usePosition / maxSpanCount
        val right = horizontalSpacing - (usePosition + 1) * horizontalSpacing / maxSpanCount
        // 获取header总数
        val headerCount = getHeaderCount(parent)
        // 获取footer总数
        val footerCount =
            if (parent.adapter is BaseQuickAdapter<*, *>) (parent.adapter as BaseQuickAdapter<*, *>).footerLayoutCount else 0

        //垂直方向的间距分配
        var top = 0
        var bottom = 0
        if (position >= headerCount) {
            top = 0
            if (footerCount > 0) {
                // 当前有展示footer
                if (position == itemCount - 1) {
                    // 当前是footer
                    bottom = if (includeEdge) verticalSpacing else 0
                    outRect.set(left, top, right, bottom)
                    return
                } else {
                    // 当前不是footer，则判断当前是否是倒数第二行
                    if ((itemCount - headerCount - footerCount) % maxSpanCount == 0) {
                        if (position >= itemCount - maxSpanCount - footerCount) {
                            // 当前内容是多行时，并且是最后一行
                            bottom = 0
                            outRect.set(left, top, right, bottom)
                            return
                        }
                    } else {
                        if (position >= itemCount - (itemCount - headerCount - footerCount) % maxSpanCount - footerCount) {
                            // 当前内容是多行时并且是最后一行
                            bottom = 0
                            outRect.set(left, top, right, bottom)
                            return
                        }
                    }
                }
            }
            // 判断当前是不是最后一行
            if ((itemCount - headerCount - footerCount) % maxSpanCount == 0) {
                if (position >= itemCount - maxSpanCount && !includeEdge) {
                    bottom = 0
                } else bottom = verticalSpacing
            } else {
                if (position >= itemCount - (itemCount - headerCount - footerCount) % maxSpanCount && !includeEdge) {
                    bottom = 0
                } else bottom = verticalSpacing
            }
        }
        outRect.set(left, top, right, bottom)
    }

    fun getHeaderCount(parent: RecyclerView): Int {
        return if (parent.adapter is BaseQuickAdapter<*, *>) (parent.adapter as BaseQuickAdapter<*, *>).headerLayoutCount else 0
    }
}
