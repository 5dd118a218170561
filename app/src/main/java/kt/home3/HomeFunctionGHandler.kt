/*
 * Shows the four-icon function G row from the FUNCTION_G list of a HomeUiState, sorted by sort
 * value, with the first four items loaded into ivFunctionG1 to G4 under tag g and slots 0 to 3.
 */
package kt.home3

import android.view.View
import app.model.FunctionItem
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeUiState

class HomeFunctionGHandler(private val fragment: HomeFragment2) : (HomeUiState) -> Unit {
    override fun invoke(viewModel: HomeUiState) {
        val itemList = viewModel.getList(CacheChannel.FUNCTION_G) as? ArrayList<FunctionItem>
        // Fewer than four items, including none, hides the whole row; items past the fourth are
        // never shown.
        if (itemList == null || itemList.size < 4) {
            fragment.binding.layoutFunctionG.visibility = View.GONE
            return
        }
        if (itemList.size > 1) {
            itemList.sortWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
        }
        fragment.binding.layoutFunctionG.visibility = View.VISIBLE

        fragment.loadFunctionIcon(fragment.binding.ivFunctionG1, itemList[0], "g", 0)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionG2, itemList[1], "g", 1)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionG3, itemList[2], "g", 2)
        fragment.loadFunctionIcon(fragment.binding.ivFunctionG4, itemList[3], "g", 3)
    }
}
