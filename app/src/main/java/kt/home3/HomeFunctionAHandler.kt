/*
 * Shows the four-icon function A row from the FUNCTION_A list of a HomeUiState, sorted by sort
 * value, with the first four items loaded into ivFunctionA1 to A4 under tag a and slots 0 to 3.
 */
package kt.home3

import android.view.View
import app.model.FunctionItem
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeUiState

class HomeFunctionAHandler(private val fragment: HomeFragment2) : (HomeUiState) -> Unit {
    override fun invoke(viewModel: HomeUiState) {
        val itemList = viewModel.getList(CacheChannel.FUNCTION_A) as? ArrayList<FunctionItem>
        // Fewer than four items, including none, hides the whole row; items past the fourth are
        // never shown.
        if (itemList == null || itemList.size < 4) {
            fragment.binding.layoutFunctionA.visibility = View.GONE
            return
        }
        if (itemList.size > 1) {
            itemList.sortWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
        }
        fragment.binding.layoutFunctionA.visibility = View.VISIBLE
        fragment.loadFunctionIcon(fragment.binding.ivFunctionA1, itemList[0], "a", 0)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionA2, itemList[1], "a", 1)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionA3, itemList[2], "a", 2)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionA4, itemList[3], "a", 3)
    }
}
