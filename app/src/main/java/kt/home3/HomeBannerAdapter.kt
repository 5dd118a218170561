/*
 * Banner adapter whose pages are each a five-column grid of function items. Each page gets a
 * RecyclerView built in code with a grid layout and 5 dp spacing. On bind, the page's list is
 * wrapped in a HomeFunctionAdapter, and a tap reaches itemClickListener with the page position and
 * the item position.
 */
package kt.home3

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter
import kt.share.GridSpacingDecoration
import app.model.FunctionItem
import ui.dpToPx

class HomeBannerAdapter(list: List<List<FunctionItem>>?) :
    BannerAdapter<List<FunctionItem>, RecyclerView.ViewHolder>(list) {

    /**
     * Read when a tap happens, so setting it after pages bind still works; while null, taps do
     * nothing.
     */
    var itemClickListener: ((BaseQuickAdapter<FunctionItem, BaseViewHolder>, Int, Int) -> Unit)? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(parent.context, 5)
            addItemDecoration(GridSpacingDecoration(5.dpToPx()))
        })
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: List<FunctionItem>?, position: Int, size: Int) {
        bindItems(holder, data, position)
    }

    /**
     * Builds a new adapter on every bind instead of updating the old one. A holder whose view is
     * not a RecyclerView is skipped. The page position is captured so taps report which page they
     * came from.
     */
    fun bindItems(holder: RecyclerView.ViewHolder?, list: List<FunctionItem>?, position: Int) {
        val recyclerView = holder?.itemView as? RecyclerView ?: return
        val adapter = HomeFunctionAdapter(list?.toMutableList())
        adapter.setOnItemClickListener { _, _, pos ->
            itemClickListener?.invoke(adapter, position, pos)
        }
        recyclerView.adapter = adapter
    }
}
