/*
 * Builds the paged function-area banner from the HOME_FUNCTION_AREA list, sorted by sort value.
 * Each FUNCTION_AREA_CONFIG observation updates the shared spanCount, splits the items into pages
 * of spanCount * 5, binds the pages through a HomeBannerAdapter with click tracking, shows the
 * indicator only when there are several pages and pins the banner height after layout.
 */
package kt.home3

import android.view.View
import android.view.ViewTreeObserver
import analytics.Analytics
import bean.AreaConfig
import app.model.FunctionItem
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeUiState

class HomeFunctionAreaHandler(private val fragment: HomeFragment2) : (HomeUiState) -> Unit {
    override fun invoke(viewModel: HomeUiState) {
        val itemList =
            viewModel.getList(CacheChannel.HOME_FUNCTION_AREA) as? ArrayList<FunctionItem>
        if (itemList.isNullOrEmpty()) return
        if (itemList.size > 1) {
            itemList.sortWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
        }

        fragment.homeViewModel.observe(CacheChannel.FUNCTION_AREA_CONFIG) { viewModel ->
            val config = viewModel.getConfig(CacheChannel.FUNCTION_AREA_CONFIG) as? AreaConfig
            // A missing config or spanCount keeps the value already stored on HomeFragment2.
            HomeFragment2.spanCount = config?.spanCount ?: HomeFragment2.spanCount
            // Split the items into pages of spanCount * 5 entries each
            val itemDatasList = arrayListOf<ArrayList<FunctionItem>>()
            itemList.forEachIndexed { index, functionItem ->
                if (index == HomeFragment2.spanCount * 5 * itemDatasList.size) {
                    itemDatasList.add(arrayListOf())
                }
                itemDatasList.last().add(functionItem)
            }

            fragment.binding.bannerFunction.visibility = View.VISIBLE
            val adapter = HomeBannerAdapter(itemDatasList)
            // Page i and slot i1 map back to the flat index, so spanCount 4, page 1 and slot 3
            // give position 23.
            adapter.itemClickListener = { itemAdapter, i, i1 ->
                val itemData: FunctionItem = itemAdapter.data[i1]
                Analytics.track(itemData.url)
                val position = HomeFragment2.spanCount * 5 * i + i1
                fragment.trackViewModel.reportText("homeFunction.function.${position}.${itemData.dataId}")
            }
            fragment.binding.bannerFunction.setAdapter(adapter)
            fragment.binding.bannerFunction.setIndicator(fragment.binding.indicatorFunction, false)

            fragment.binding.layoutIndicator.visibility =
                if (itemDatasList.size > 1) View.VISIBLE else View.GONE
            fragment.binding.bannerFunction.setIntercept(false)
            fragment.binding.bannerFunction.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself first so it runs only once, then sets the measured
                // height as the fixed layout height.
                override fun onGlobalLayout() {
                    fragment.binding.bannerFunction.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    fragment.binding.bannerFunction.layoutParams = fragment.binding.bannerFunction.layoutParams.apply {
                        height = fragment.binding.bannerFunction.height
                    }
                }
            })
        }
    }
}
