/*
 * Fills the function E grid. A non-empty FUNCTION_E list is shown in a four-column RecyclerView
 * through a FunctionIconAdapter in the order it was delivered, and each tap is tracked by url and
 * reported with its adapter position and dataId. An empty or missing list hides the grid.
 */
package kt.home3

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import app.model.FunctionItem
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeUiState

class HomeFunctionEHandler(private val fragment: HomeFragment2) : (HomeUiState) -> Unit {
    override fun invoke(viewModel: HomeUiState) {
        val itemList = viewModel.getList(CacheChannel.FUNCTION_E) as? ArrayList<FunctionItem>
        if (itemList.isNullOrEmpty()) {
            fragment.binding.rvFunctionE.visibility = View.GONE
            return
        }
        fragment.binding.rvFunctionE.visibility = View.VISIBLE
        fragment.binding.rvFunctionE.layoutManager = GridLayoutManager(fragment.requireContext(), 4)
        // Removing the shared decoration before adding it stops repeated invocations from stacking
        // it.
        fragment.binding.rvFunctionE.removeItemDecoration(fragment.itemDecoration)
        fragment.binding.rvFunctionE.addItemDecoration(fragment.itemDecoration)
        val adapter = FunctionIconAdapter()
        adapter.setNewInstance(itemList)
        adapter.setOnItemClickListener { _, _, i ->
            val itemData = adapter.data[i]
            Analytics.track(itemData.url)
            fragment.trackViewModel.reportText("homeFunction.e.${i}.${itemData.dataId}")
        }
        fragment.binding.rvFunctionE.adapter = adapter
    }
}
