/*
 * Builds the home screen's channel tabs from the cached main-channel list. Each tab hosts a
 * ChannelWrapperFragment that gets that channel's tab beans under the "list" argument. Once the
 * parent has built the view, the tab labels are padded and the indicator is hidden. A slide
 * listener drags the activity's app bar up or down within its first child's height. Choosing a tab
 * reports its id and name, and every styled tab label is drawn in fake bold.
 */
package kt.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import app.feeds.ChannelFragment
import app.model.Channel
import app.model.HomeChannels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R
import com.shop.kt.bean.CacheChannel
import com.shop.kt.bean.config.HomeTabBean
import com.shop.kt.widget.CustomSlideFrameLayout
import kt.cloud.HomeViewModel
import kt.viewmodel.ReportViewModel
import ui.dpToPx
import ui.setFakeBold

class HomeChannelFragment : ChannelFragment() {
    private val tabViewModel by viewModels<ReportViewModel>()
    private val channelViewModel by viewModels<HomeViewModel>()
    /**
     * Looked up in the host activity, not in this fragment's view, so it is null when detached or
     * when the activity has no such app bar.
     */
    private val appBarLayout by lazy { activity?.findViewById<AppBarLayout>(R.id.kt_home_layout_appbar) }

    override fun getNormalTextColor() = R.color.kt_22

    override fun getSelectedTextColor() = R.color.kt_primary
    /**
     * Lazy and built on requireView, so it must not be read before the view exists.
     */
    private val slideFrameLayout by lazy {
        requireView().findViewById<CustomSlideFrameLayout>(R.id.slide_frame_layout)
    }

    override fun loadChannels(): List<Channel> {
        // If the cached value is null or not an ArrayList, an empty list is returned and no tabs
        // are built.
        val  iterable = channelViewModel.getChannels(CacheChannel.MAIN_CHANNELS) as? ArrayList<HomeChannels> ?: return ArrayList<Channel>()
        return iterable.map {
            // A null bean list becomes empty, so every wrapper always receives a "list" argument.
            val list = it.list ?: ArrayList<HomeTabBean>()
            Channel(it.text, ChannelWrapperFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("list", list) }
            },it.id)
        }.toMutableList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useScrollableTabs()

        // 40dp in pixels, applied to both sides of each tab label.
        val padding = 40.dpToPx()
        tabLayout.run {
            // Pads only the tabs that exist when this runs.
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                textView?.setPadding(padding, 0, padding, 0)
            }
        }
        indicator.visibility = View.GONE
        // Moves the app bar with the slide gesture, clamped between 0 and minus the first child's height
        slideFrameLayout.listener = { y ->
            appBarLayout?.run {
                if (childCount != 0) {
                    val child = getChildAt(0)
                    // Both casts assume the app bar sits in a CoordinatorLayout with an
                    // AppBarLayout.Behavior, or they throw ClassCastException.
                    val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = layoutParams.behavior as AppBarLayout.Behavior
                    // For example, offset -30 and y -50 give -80; with a 60px first child this is
                    // clamped to -60, and any positive sum becomes 0.
                    var top = behavior.topAndBottomOffset + y
                    if (top > 0) {
                        top = 0
                    }
                    if (top < -child.height) {
                        top = -child.height
                    }
                    behavior.topAndBottomOffset = top
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.kt_fragment_home_channel, container, false)
    }

    override fun onTabChosen(tab: TabLayout.Tab, position: Int) {
        tabChannels[position].run {
            // Builds a key such as "homeTab.3.Sale" for channel id 3 named Sale.
            tabViewModel.reportText("homeTab.${id}.$channelName")
        }
    }

    override fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, position: Int) {
        super.updateTabStyle(tab, selected, position)
        // The !! requires every tab to have a custom view containing tv_tab.
        val textView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
        textView.setFakeBold(true)
    }
}
