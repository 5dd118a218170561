/*
 * Builds the search result tabs from the SearchTabBean list passed in through the fragment
 * arguments, with one HomeFeedFragment per tab. Each tab choice is reported through
 * ReportViewModel. Create the fragment with newInstance, so that loadChannels finds the list under
 * the "list" key.
 */
package kt.search

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R
import com.shop.kt.bean.config.SearchTabBean
import app.feeds.ChannelFragment
import kt.viewmodel.ReportViewModel
import app.model.Channel

class SearchTabsFragment : ChannelFragment() {
    private val viewModel by viewModels<ReportViewModel>()

    companion object {
        fun newInstance(tabs: ArrayList<SearchTabBean>): SearchTabsFragment {
            val args = Bundle()
            args.putParcelableArrayList("list", tabs)
            val fragment = SearchTabsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadChannels(): List<Channel> {
        // Missing arguments or a missing list give an empty list, so no channels are created.
        val tabs = arguments?.getParcelableArrayList<SearchTabBean>("list") ?: arrayListOf()
        val list = ArrayList<Channel>()
        for (index in 0 until tabs.size) {
            val tab = tabs[index]
            val feedsFragment = HomeFeedFragment()
            val args = Bundle()
            // Each feed fragment receives its tab position under "index" and its tab bean under
            // "searchTabBean".
            args.putInt("index", index)
            args.putParcelable("searchTabBean", tab)
            feedsFragment.arguments = args
            list.add(Channel(tab.name, feedsFragment, tab.id))
        }
        return list
    }

    /** Shows the tab of [platform] (a tab id such as "pdd"); an empty or unknown one leaves the tab as it is. */
    fun setPlatform(platform: String) = selectTabById(platform)

    override fun onTabChosen(tab: TabLayout.Tab, position: Int) {
        val channel = tabChannels[position]
        // The report text joins the chosen channel's id and name; for example, id pdd gives
        // goodsSearchTab.pdd. followed by the tab name.
        viewModel.reportText("goodsSearchTab.${channel.id}.${channel.channelName}")
    }

    override fun getSelectedTextColor(): Int =
        R.color.kt_primary

    override fun getNormalTextColor(): Int =
        R.color.kt_22
}
