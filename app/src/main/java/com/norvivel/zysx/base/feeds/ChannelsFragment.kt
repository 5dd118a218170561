/*
 * Builds a tab strip and a pager from the list that getChannels() returns. onViewCreated looks up
 * the views, then initChannel sets a FragmentStateAdapter over the channel fragments, links the
 * TabLayout through TabLayoutMediator, and connects the KtIndicatorView to both. Tab callbacks
 * reach subclasses as onTabSelected or onTabUnselected with a position, each followed by
 * onTabRender. A target tab requested through selectTabByIndex or selectTabById before the
 * channels exist is stored and applied at the end of initChannel; after that, the request moves
 * the pager at once.
 */
package com.norvivel.zysx.base.feeds

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ext.getFragmentColor
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.ChannelBean
import com.shop.kt.widget.KtIndicatorView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.iBookStar.R

/**
 * One tab and one ViewPager2 page per ChannelBean from getChannels(). TabLayoutMediator and
 * KtIndicatorView keep them in step.
 */
abstract class ChannelsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    /**触发初始化选中下标*/
    private var initSelectedIndex = -1

    /**触发初始化选中Id*/
    private var initSelectedTabId = ""

    /**
     * Assigned in initView from fragment_channels. Reading these before onViewCreated throws.
     */
    lateinit var indicator: KtIndicatorView
    lateinit var viewPager2: ViewPager2
    lateinit var tabLayout: TabLayout

    /**当前频道*/
    val currentChannel: ChannelBean?
        get() {
            // currentItem answers -1 until the channels and the pager exist, or when the pager
            // index is out of range, so this returns null instead of throwing.
            val index = currentItem
            return if (index != -1)
                tabChannels[index]
            else
                null
        }

    val currentItem: Int
        get() {
            // Both lateinit checks come first, so this can be read before onViewCreated.
            if (::tabChannels.isInitialized && ::viewPager2.isInitialized) {
                val item = viewPager2.currentItem
                if (item >= 0 && item < tabChannels.size) {
                    return item
                }
            }

            return -1
        }

    /**tab的项目，顺序和ViewPager里的顺序一致*/
    lateinit var tabChannels: List<ChannelBean>

    /**
     * tab圆点状态渲染
     *
     * @param tab 标签
     * @param selected 是否选中状态
     * @param position 标签位置
     */
    open fun onTabRender(tab: TabLayout.Tab, selected: Boolean, position: Int) {

    }

    /**
     * 是否有合法的初始化选中项
     */
    private val isInitSelectedIndexValid: Boolean
        get() = initSelectedIndex > 0 && initSelectedIndex < tabChannels.size

    /**
     * 取得初始化项目列表
     *
     * @return 项目列表
     */
    abstract fun getChannels(): List<ChannelBean>

    /**
     * 获取选中状态时的文字颜色
     */
    open fun getSelectedTextColor(): Int = R.color.c49

    /**
     * 获取未选中状态时的文字颜色
     */
    open fun getUnSelectedTextColor(): Int = R.color.c52

    /**
     * 配置tab属性，此方法会在方法[onTabSelected]和[onTabUnselected]之前调用
     *
     * @param tab tab对象
     * @param position 标签位置
     */
    open fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Called by TabLayoutMediator once per position. The position indexes tabChannels, which
        // is in the same order as the pager pages.
        val data = tabChannels[position]

        //把tabView注入tab
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_view, view as ViewGroup, false)
        val tvTabName = tabView.findViewById<TextView>(R.id.tvTabName)
        // A non-zero string resource wins; otherwise the channel's own text sequence is shown.
        val text = if (data.tabNameRes != 0) getString(data.tabNameRes) else data.tabNameSequence
        tvTabName.text = text

        //设置文字颜色
        val selectedColor = getFragmentColor( getSelectedTextColor())
        val unselectedColor = getFragmentColor( getUnSelectedTextColor())
        // The first matching state wins: selected gets selectedColor, and the empty state set
        // matches the rest and gets unselectedColor.
        val textColors = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(selectedColor, unselectedColor))
        tvTabName.setTextColor(textColors)

        // Setting the custom view lets setTabPadding and setTabName find tvTabName later through
        // tab.customView.
        tab.customView = tabView

        // A stored start index counts only from 1 to size-1. Without one, tab 0 is the start. The
        // mediator runs before initChannel adds this fragment as tab listener, so that first
        // selection is never delivered, and the call and render below stand in for it. With a
        // valid start, the later setCurrentItem sends the real callbacks.
        if (!isInitSelectedIndexValid) {
            if (position == 0) { //初始条件默认第一个就是选中项
                onTabSelected(tab, 0)
            }
            onTabRender(tab, position == 0, position)  //tab样式渲染
        }
    }

    /**
     * 当TabLayout选中的时候回调
     * 若有重选需求请处理此方法和[onTabUnselected]，不要处理[onTabReselected]
     * 回调时机早于 [onTabRender]
     *
     * @param tab 当前的tab对象
     * @param position 被点击到的位置
     */
    open fun onTabSelected(tab: TabLayout.Tab, position: Int) {

    }

    final override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab's own position is forwarded first, then the tab is rendered as selected.
        onTabSelected(tab, tab.position)
        onTabRender(tab, true, tab.position)  //tab样式渲染 正常tab点击时
    }

    /**
     * 点一次是选中
     * <br></br>
     * 当选中的Tab重复被选择的时候回调
     *
     * @param tab 当前的tab对象
     */
    final override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * 当TabLayout不选中的时候回调，此方法会在[onTabSelected]之前执行
     *
     * @param tab 当前的tab对象
     * @param position 被点击到的位置
     */
    open fun onTabUnselected(tab: TabLayout.Tab, position: Int) {

    }

    final override fun onTabUnselected(tab: TabLayout.Tab) {
        // Mirrors the selected path: the subclass callback first, then an unselected render.
        onTabUnselected(tab, tab.position)
        onTabRender(tab, false, tab.position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must come first, because initChannel uses viewPager2, tabLayout and indicator.
        initView(view)
        initChannel()
    }

    /**
     * 按下标选择频道，应该在[onViewCreated]或之后调用
     *
     * @param index 目标标签位置
     */
    fun selectTabByIndex(index: Int) {
        // Stored even when the move can't happen yet, so initChannel can apply it. For example,
        // index 2 with 4 channels becomes the start page.
        initSelectedIndex = index

        // Out-of-range indexes move nothing, including the -1 from an unmatched id. The pager
        // jumps without animation, and the indicator is set directly.
        if (::viewPager2.isInitialized && ::tabChannels.isInitialized && index >= 0 && index < tabChannels.size) {
            viewPager2.setCurrentItem(index, false)
            indicator.setCurrentItem(index)
        }
    }

    /**
     * 按Id选择频道，应该在[onViewCreated]或之后调用
     *
     * @param tabId 标签Id
     */
    fun selectTabById(tabId: String) {
        // Stored so initChannel can resolve it if the channels aren't loaded yet. An empty id
        // stops here.
        initSelectedTabId = tabId
        if (tabId.isNotEmpty() && ::tabChannels.isInitialized) {
            var index = -1
            // The first matching tabId wins. With no match, the index stays -1.
            for (i in tabChannels.indices) {
                if (tabChannels[i].tabId == tabId) {
                    index = i
                    break
                }
            }
            selectTabByIndex(index)
        }
    }

    /**
     * 设置 tab 各状态i的水平内边距
     * @param padding
     */
    fun setTabPaddingHorizontal(padding: Int) {
        setTabPadding(padding, 0, padding, 0)
    }

    /**
     * 设置 tab 各状态i的内边距
     */
    fun setTabPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        // Only tabs that already have a custom view with tvTabName change, so call this after
        // initChannel has created the tabs.
        for (i in 0 until tabLayout.tabCount) {
            val customView = tabLayout.getTabAt(i)?.customView
            val tvTabName = customView?.findViewById<TextView>(R.id.tvTabName)
            tvTabName?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * 设置标签宽度自适应内容，而不是使用指示器的默认宽度
     */
    fun setTabLayoutWrapContentAndCenter() {
        // 1. 修改tabLayout距离父视图和自身的宽度
        val tabLayoutParent = tabLayout.parent as View
        // Assigning the params object back makes the view apply the new width. Changing the field
        // alone requests no layout.
        tabLayoutParent.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tabLayoutParent.layoutParams = tabLayoutParent.layoutParams
        tabLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tabLayout.layoutParams = tabLayout.layoutParams
        indicator.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        indicator.layoutParams = indicator.layoutParams

        // 2. 将tabLayout添加到一个居中的布局中
        val parentForContainer = view as? ViewGroup
        // view is null before onCreateView returns or after the view is destroyed, and then only
        // the widths change.
        if (parentForContainer != null) {
            // 创建一个新的容器，并将tabLayout的父视图放置在其中
            val centerContainer = LinearLayout(requireContext()).apply {
                setBackgroundColor(Color.WHITE)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER // 关键步骤：在新的容器上设置居中
                // 将tabLayout的父视图移入这个新容器
                (tabLayoutParent.parent as? ViewGroup)?.removeView(tabLayoutParent)
                addView(tabLayoutParent)
            }
            // 将新容器添加到原始布局的顶部
            parentForContainer.addView(centerContainer, 0)
        }
    }

    /**
     * 设置TabLayout可横向滚动
     */
    fun setScrollableMode() {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * 设置指定 Tab 的文本，必须在 tabs 初始化完成并已渲染后调用。
     *
     * @param position 目标标签位置
     * @param tabName 新标签名称
     */
    fun setTabName(position: Int, tabName: CharSequence) {
        if (::tabChannels.isInitialized) {
            // An out-of-range position, a missing tab or a tab without a custom view leaves
            // everything unchanged.
            if (position < 0 || position >= tabChannels.size) return
            val tab = tabLayout.getTabAt(position) ?: return
            val customViewContainer = tab.customView ?: return
            // 目前自定义视图里包含一个 TextView，id 为 R.id.tvTabName
            customViewContainer.findViewById<TextView?>(R.id.tvTabName)?.text = tabName
        }
    }

    fun initChannel() {
        // The list is captured once here and is shared by the adapter, the tab setup and
        // currentChannel.
        tabChannels = getChannels()

        //处理初始选中Id
        if (initSelectedTabId.isNotEmpty()) {
            // An id that matches no channel gives -1, which isInitSelectedIndexValid rejects, so
            // tab 0 stays the start.
            initSelectedIndex = tabChannels.indexOfFirst { it.tabId == initSelectedTabId }
        }

        //渲染ViewPager
        viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return tabChannels[position].fragment
            }

            override fun getItemCount(): Int {
                return tabChannels.size
            }
        }
        // ViewPager2's first child is its internal RecyclerView. Turning off its over-scroll
        // removes the edge glow.
        val recyclerView = viewPager2.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // ViewPager2 rejects an offscreen limit of 0, so the limit is set only for a non-empty
        // list. Using the size keeps every channel page alive once it is created.
        if (tabChannels.isNotEmpty()) {
            viewPager2.offscreenPageLimit = tabChannels.size
        }

        //关联VP2和TabLayout
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            //设置要显示的widget的标题文字
            onConfigureTab(tab, position)
        }.attach()
        // Added after attach(), so the mediator's first selection of tab 0 reaches no callback;
        // onConfigureTab covers that case.
        tabLayout.addOnTabSelectedListener(this)

        // The indicator follows both the tab strip and the pager.
        indicator.setupWithTabLayout(tabLayout)
        indicator.setupWithViewPager(viewPager2)

        //设置viewPager初始选中哪一个
        if (isInitSelectedIndexValid) {
            // For example, with 4 channels and start 2, tab 0 gets onTabUnselected, and tab 2 gets
            // onTabSelected and is rendered as selected.
            viewPager2.setCurrentItem(initSelectedIndex, false) //触发VP2加载，得在监听完成后再设置
            indicator.setCurrentItem(initSelectedIndex)
        }
    }

    private fun initView(view: View) {
        viewPager2 = view.findViewById(R.id.view_pager2)
        tabLayout = view.findViewById(R.id.tab_layout)
        indicator = view.findViewById(R.id.indicator)
    }
}
