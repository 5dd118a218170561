/*
 * Runs when home UI state arrives. It takes the configured search tabs, or a built-in three-tab
 * default when the config is not an ArrayList, and sorts them by their sort field. The tabs go to
 * a new SearchTabsFragment stored on the activity. It then focuses the search box and adds and
 * shows the search history fragment.
 */
package kt.search

import com.shop.kt.R
import com.shop.kt.bean.CacheChannel
import com.shop.kt.bean.config.SearchTabBean
import com.shop.kt.ui.search.SearchActivity
import kt.cloud.HomeUiState

class SearchTabsLoader(private val activity: SearchActivity) : (HomeUiState) -> Unit {
    override fun invoke(it: HomeUiState) {
        var list: MutableList<SearchTabBean>? = activity.goodsViewModel.getConfigList(CacheChannel.SEARCH_TAB) as? ArrayList<SearchTabBean>
        if (list == null) {
            list = mutableListOf(
                SearchTabBean("pdd", "拼多多", 1),
                SearchTabBean("tb", "淘宝", 2),
                SearchTabBean("jd", "京东", 3),
            )
        }
        // The sort is ascending by the sort value, and empty or single-item lists are left as they
        // are.
        if (list!!.size > 1) {
            list!!.sortWith(SearchTabSortComparator())
        }
        activity.fragment = SearchTabsFragment.newInstance(ArrayList(list!!))
        activity.etName.requestFocus()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.layout_search_history_container, activity.searchHistoryFragment)
            .show(activity.searchHistoryFragment)
            .commitNowAllowingStateLoss()
    }

    class SearchTabSortComparator : Comparator<SearchTabBean> {
        override fun compare(o1: SearchTabBean, o2: SearchTabBean): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }
}
