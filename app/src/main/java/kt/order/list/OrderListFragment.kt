/*
 * Lists the orders of one status as a feed. newInstance puts the status into the arguments, and
 * onViewCreated copies it into the KeywordRequest model's keyword after the base setup has run.
 * The base feed fragment gets the model type from getModelClass and the list adapter from
 * createAdapter. Rows are separated by an 8dp kt_f7f8fa decoration, and tapping an order only
 * shows a toast.
 */
package kt.order.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import app.feeds.BaseFeedFragment
import kt.share.ItemSpacingDecoration
import app.model.OrderBean2
import app.model.PageBean
import ui.dpToPx
import ui.getColorCompat
import ui.showToast

class OrderListFragment : BaseFeedFragment<PageBean<OrderBean2>, OrderBean2>() {

    /**
     * Lazy, so the arguments are read on first use; a missing status becomes "", which is the
     * value the all-orders tab passes.
     */
    private val statusLazy = lazy { arguments?.getString("status") ?: "" }
    /**
     * The cast holds only because getModelClass returns KeywordRequest, so feedsModel is of that
     * type.
     */
    private val viewModelLazy = lazy { feedsModel as KeywordRequest }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(dpToPx(8), getColorCompat(R.color.kt_f7f8fa))
    }

    override fun createAdapter(): OrderAdapter {
        return OrderAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filter the order list by the status passed in the arguments
        viewModelLazy.value.run {
            keyword = statusLazy.value
        }
    }

    override fun getModelClass(): Class<KeywordRequest> {
        return KeywordRequest::class.java
    }

    override fun onItemClick(adapter: BaseQuickAdapter<OrderBean2, out BaseViewHolder>, view: View, position: Int) {
        // Base click handling runs first; the toast is fixed for every order.
        super.onItemClick(adapter, view, position)
        showToast(R.string.kt_order_can_not_see)
    }

    companion object {
        /**
         * The status travels in the arguments bundle, so Android restores it when it recreates the
         * fragment.
         */
        fun newInstance(status: String): OrderListFragment {
            return OrderListFragment().apply {
                val bundle = Bundle()
                bundle.putString("status", status)
                arguments = bundle
            }
        }
    }
}
