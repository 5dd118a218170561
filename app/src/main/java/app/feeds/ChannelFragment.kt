/*
 * Shows a tabbed channel page. setupViewPager loads the channels, backs a ViewPager2 with each
 * channel's fragment, and links a TabLayout and an indicator view to the pager. Each tab gets a
 * custom view whose text colour follows the selected state, and updateTabStyle toggles its bold
 * weight from the selection callbacks. A tab can be requested by index or by channel id before or
 * after the pager exists; selectedIndex and tabId hold that request until setupViewPager applies
 * it.
 */
package app.feeds

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.shop.kt.R
import com.shop.kt.widget.KtIndicatorView
import kt.base.BaseEventFragment
import app.model.Channel
import ui.getColorCompat
import ui.setFakeBold

/**
 * 带Tab的频道页面
 */
abstract class ChannelFragment : BaseEventFragment(), OnTabSelectedListener {

    lateinit var viewPager2: ViewPager2
    val viewPager get() = viewPager2
    lateinit var tabLayout: TabLayout
    lateinit var indicator: KtIndicatorView
    /**
     * 下次显示那个Tab？
     */
    private var selectedIndex = -1
    /**
     * 默认选中那个Tab？
     */
    private var tabId: String = ""

    /**
     * Set in setupViewPager and uninitialized until then, which is why selectTab, selectTabById
     * and currentIndex check isInitialized.
     */
    lateinit var tabChannels: List<Channel>

    abstract fun loadChannels(): List<Channel>

    @MainThread
    open fun configureTab(tab: Tab, position: Int) {
        // Called by TabLayoutMediator once for each position when it builds the tabs.
        val channel = tabChannels[position]
        val tabView = LayoutInflater.from(context)
            .inflate(R.layout.kt_item_tab, view as ViewGroup, false)
        val textView = tabView.findViewById<TextView>(R.id.tv_tab)
        textView.text = channel.channelName
        // A ColorStateList uses the first matching state set, so selected tabs take the selected
        // colour and the empty set matches every other state.
        textView.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(
                    requireContext().getColorCompat(getSelectedTextColor()),
                    requireContext().getColorCompat(getNormalTextColor())
                )
            )
        )
        tab.customView = tabView
        // When a valid nonzero selection is pending, styling is left to the selection callbacks
        // that follow setCurrentItem. Otherwise tab 0 is reported as chosen and made bold, and
        // every other tab is made plain.
        if (selectedIndex > 0 && selectedIndex < tabChannels.size) {
            // ignore
        } else {
            if (position == 0) {
                this.onTabChosen(tab, 0)
            }
            updateTabStyle(tab, position == 0, position)
        }
    }

    open fun setupViewPager() {
        tabChannels = loadChannels()
        // With no channels the pager gets no adapter and the tabs and indicator are not linked.
        if (tabChannels.isEmpty()) {
            return
        }
        if (tabId.isNotEmpty()) {
            // An id with no match gives -1, which leaves the first tab shown.
            selectedIndex = tabChannels.indexOfFirst { it.id == tabId }
        }
        // Page fragments are created in this fragment's child manager and follow its view lifecycle.
        viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Hands back the Fragment instance stored on the channel rather than building a
                // new one.
                return tabChannels[position].fragment
            }

            override fun getItemCount(): Int {
                return tabChannels.count()
            }
        }
        // 纵向越滑时，边界泛红值
        // 0=always,1=when content,2=never
        viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        //缓存页面数量
        if (tabChannels.size != 0) {
            // Setting the limit to the channel count keeps every page created once it has been
            // shown.
            viewPager2.offscreenPageLimit = tabChannels.size
        }
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            this.configureTab(tab, position)
        }.attach()
        tabLayout.addOnTabSelectedListener(this)

        // 指示器联动TabLayout
        indicator.setupWithTabLayout(tabLayout)
        // 指示器联动ViewPager
        indicator.setupWithViewPager(viewPager2)

        // Applies a pending selection without animation; the indicator is moved to match.
        if (selectedIndex > 0 && selectedIndex < tabChannels.size) {
            this.viewPager2.setCurrentItem(selectedIndex, false)
            this.indicator.setCurrentItem(selectedIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager2 = view.findViewById(R.id.view_pager2)
        tabLayout = view.findViewById(R.id.tab_layout)
        indicator = view.findViewById(R.id.indicator)

        // Runs only after the three views are found, because setupViewPager uses all of them.
        setupViewPager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kt_fragment_channel, container, false)
    }

    final override fun onTabSelected(tab: Tab) {
        onTabChosen(tab, tab.position)
        updateTabStyle(tab, true, tab.position)
    }

    @MainThread
    open fun onTabChosen(tab: Tab, position: Int) {
    }

    final override fun onTabUnselected(tab: Tab) {
        val position = tab.position
        updateTabStyle(tab, false, tab.position)
    }

    final override fun onTabReselected(tab: Tab) {
    }

    @MainThread
    open fun updateTabStyle(tab: Tab, isSelected: Boolean, position: Int) {
        // Relies on configureTab having set a custom view that contains tv_tab.
        val tabView = tab.customView!!
        val textView = tabView.findViewById<TextView>(R.id.tv_tab)
        textView.setFakeBold(isSelected)
    }

    @MainThread
    open fun getSelectedTextColor(): Int {
        return R.color.kt_33
    }

    @MainThread
    open fun getNormalTextColor(): Int {
        return R.color.kt_99
    }

    @MainThread
    fun selectTab(index: Int) {
        // The index is stored even when the pager is not ready yet, so setupViewPager can apply it
        // later unless a tabId overrides it.
        this.selectedIndex = index
        // viewPager 可能还没初始化
        if (!this::viewPager2.isInitialized || !this::tabChannels.isInitialized) {
            return
        }
        if (index < 0 || index >= tabChannels.size) {
            return
        }
        this.viewPager2.setCurrentItem(index, false)
        this.indicator.setCurrentItem(index)
    }

    @MainThread
    fun selectTabById(tabId: String) {
        // Stored so setupViewPager can resolve it later. If the channels are already loaded it is
        // resolved now; an unknown id gives -1, which selectTab stores but does not act on.
        this.tabId = tabId
        var index = -1
        if (tabId.isNotEmpty() && this::tabChannels.isInitialized) {
            index = tabChannels.indexOfFirst { it.id == tabId }
            this.selectTab(index)
        }
    }

    @get:MainThread
    val currentIndex: Int get() {
        // Returns -1 before setup, and also when the pager's item lies outside the channel list,
        // for example when there are no channels.
        if (!this::tabChannels.isInitialized || !this::viewPager2.isInitialized) {
            return -1
        }
        val currentItem = this.viewPager2.currentItem
        return if (currentItem in tabChannels.indices) {
            currentItem
        } else {
            -1
        }
    }

    @MainThread
    fun useScrollableTabs() {
        // Needs tabLayout, so it can only be called after onViewCreated has run.
        this.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }
}
