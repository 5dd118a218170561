/*
 * Shows the home goods tabs as scrollable channels, one HomeStubFragment per HomeTabBean. Tabs are
 * copied from the "list" argument in onAttach, and loadChannels maps them to Channel entries keyed
 * by channelId. Selections made while resumed are reported through a ReportViewModel. Horizontal
 * tab-strip offsets push the activity's app bar up or down. The more icon opens a GoodsTypeDialog,
 * which reads tabs and the current page and moves the pager back on a pick.
 */
package kt.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.feeds.ChannelFragment
import app.model.Channel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean
import kt.binding.SlideTabBinding
import kt.dialog.GoodsTypeDialog
import kt.dialog.GoodsTypeDialog.GoodsTypeDialogBuilder
import kt.home2.HomeStubFragment
import kt.viewmodel.ReportViewModel
import ui.isActivityAlive
import ui.setFakeBold

class HomeChannelsFragment : ChannelFragment() {

    companion object {
        private const val ARG_LIST = "list"

        /**
         * The list must be in the arguments before attach, because onAttach is where tabs reads it
         * back.
         */
        fun forList(list: ArrayList<HomeTabBean>): HomeChannelsFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ARG_LIST, list)
            }
            return HomeChannelsFragment().apply { arguments = args }
        }
    }

    /**
     * ParentFragmentProvider returns the fragment it was given, here this, so the ReportViewModel
     * lives in this fragment's own ViewModelStore.
     */
    private val viewModel by createViewModelLazy(ReportViewModel::class, ViewModelStoreProvider(ParentFragmentProvider(this)))

    /**
     * Looked up by id in the host activity on first use and cached, so a null from that first
     * lookup stays null.
     */
    private val appBarLazy by lazy { activity?.findViewById<AppBarLayout>(R.id.kt_home_layout_appbar) }

    private lateinit var binding: SlideTabBinding

    /**
     * Empty until onAttach; GoodsTypeDialogConfigurer reads it as the dialog's item list.
     */
    internal var tabs: List<HomeTabBean> = arrayListOf()

    override fun getSelectedTextColor() = R.color.kt_22

    override fun getNormalTextColor() = R.color.kt_6f  // tab 未选中时颜色

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // toList makes a separate copy, and a missing argument list yields no tabs.
        tabs = arguments?.getParcelableArrayList<HomeTabBean>(ARG_LIST)?.toList() ?: arrayListOf()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return SlideTabBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useScrollableTabs()
        // 设置当前的Item
        selectTab(tabs.indexOfFirst { it.default })
        binding.iconImage.setOnClickListener { onMoreClick(it) } // 点击监听

        // 移动AppBar
        binding.tabLayout.listener = { offset ->
            appBarLazy?.let { appBar ->
                if (appBar.childCount != 0) {
                    // The app bar's first child is taken as the toolbar whose height bounds the
                    // shift.
                    val toolbar = appBar.getChildAt(0)
                    val lp = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = lp.behavior as AppBarLayout.Behavior
                    // The new offset is clamped to [-toolbar height, 0]. Example with a height of
                    // 100: current -20 plus offset -50 gives -70 and is kept; current -80 plus -50
                    // gives -130 and becomes -100; current -10 plus 30 gives 20 and becomes 0.
                    var topAndBottomOffset: Int =
                            (behavior.topAndBottomOffset + offset).coerceAtMost(0)
                    topAndBottomOffset =
                            topAndBottomOffset.coerceAtLeast(-toolbar.height)
                    behavior.topAndBottomOffset = topAndBottomOffset
                }
            }
        }
    }

    /**
     * Each tab gets its own HomeStubFragment, and its channelId string becomes the Channel id used
     * in reports.
     */
    override fun loadChannels() = tabs.map { bean ->
        val fragment = HomeStubFragment.forTab(bean)
        Channel(bean.name, fragment, bean.channelId.toString())
    }.toList()

    override fun onTabChosen(tab: TabLayout.Tab, position: Int) {
        // Any selection made before the fragment is resumed is not reported. Example: id 12 and
        // name Food report "homeGoodsTab.12.Food".
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val channel = tabChannels[position]
            viewModel.reportText("homeGoodsTab.${channel.id}.${channel.channelName}")
        }
    }

    override fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, position: Int) {
        // Needs a custom tab view containing tv_tab. Only the fake-bold state follows selection;
        // the size stays 15sp either way.
        tab.customView!!.findViewById<TextView>(R.id.tv_tab).also {
            it.setFakeBold(selected)
            it.textSize = 15f
        }
    }

    private fun onMoreClick(view: View) {
        val activity = requireActivity()
        val builder = GoodsTypeDialogBuilder(activity)
        GoodsTypeDialogConfigurer(this).invoke(builder)
        GoodsTypeDialog().let { dialog ->
            dialog.builder = builder
            // The dialog is added only while the activity is alive. Allowing state loss avoids an
            // exception after state is saved, and the class's simple name serves as the tag.
            if (builder.activity.isActivityAlive) {
                builder.activity.supportFragmentManager.beginTransaction()
                        .add(dialog, GoodsTypeDialog::class.java.simpleName)
                        .commitAllowingStateLoss()
            }
        }
    }
}
