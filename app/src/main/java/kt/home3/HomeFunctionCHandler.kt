/*
 * Shows the combined function C and D section. It needs a non-empty FUNCTION_C list, and then each
 * FUNCTION_D observation needs at least two D items before it shows the C list as a banner through
 * showBanner and the two lowest-sorted D items as icons with a 5dp value.
 */
package kt.home3

import android.view.View
import app.model.FunctionItem
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeUiState
import ui.dpToPx

class HomeFunctionCHandler(private val fragment: HomeFragment2) : (HomeUiState) -> Unit {
    override fun invoke(viewModel: HomeUiState) {
        val itemCList = viewModel.getList(CacheChannel.FUNCTION_C) as? ArrayList<FunctionItem>
        if (itemCList.isNullOrEmpty()) {
            fragment.binding.layoutFunctionCAndD.visibility = View.GONE
            return
        }

        fragment.homeViewModel.observe(CacheChannel.FUNCTION_D) {
            // Reads D from the viewModel captured by invoke and ignores the observer's argument,
            // so it sees that state's list.
            val itemDList = viewModel.getList(CacheChannel.FUNCTION_D) as? ArrayList<FunctionItem>
            if (itemDList == null || itemDList.size < 2) {
                fragment.binding.layoutFunctionCAndD.visibility = View.GONE
                return@observe
            }

            fragment.binding.layoutFunctionCAndD.visibility = View.VISIBLE
            fragment.showBanner(
                CacheChannel.FUNCTION_C,
                itemCList,
                fragment.binding.layoutFunctionC,
                fragment.binding.bannerC,
                5.dpToPx().toFloat(),
                300
            )
            // Sorting comes after the size check, so only the two lowest sort values reach
            // ivFunctionD1 and ivFunctionD2.
            if (itemDList.size > 1) {
                itemDList.sortWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
            }
            fragment.loadFunctionIcon(
                fragment.binding.ivFunctionD1,
                itemDList[0],
                "d",
                0,
                5.dpToPx()
            )
            fragment.loadFunctionIcon(
                fragment.binding.ivFunctionD2,
                itemDList[1],
                "d",
                1,
                5.dpToPx()
            )
        }
    }
}
