/*
 * A two-column staggered feed of goods with a sort bar offering recommend, rebate, sale and price.
 * selectSort restyles the bar labels and writes tabType and sortBy onto the HomeTabRequest model.
 * When asked to refresh, it reloads through the model and reports a tracking string. The tab bean
 * goes from produce's arguments into onAttach, then onto the model in onViewCreated before the
 * default sort is applied. Dragging the sort bar also drags the activity's app bar. Each loaded
 * result scrolls the list to the top and posts an event, and item clicks open a web route.
 */
package kt.home2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean
import com.shop.kt.widget.CustomSlideFrameLayout

import app.toast.postEvent

import app.feeds.BaseFeedFragment
import app.feeds.ChannelFragment
import kt.viewmodel.ReportViewModel

import app.model.Event
import app.model.FeedsResult
import app.model.GoodsDetail
import app.model.PageBean

import com.alibaba.android.arouter.launcher.ARouter

import annotation.AutoRegister

import ui.getColorCompat
import ui.setFakeBold

@AutoRegister
class HomeFeedsFragment : BaseFeedFragment<PageBean<GoodsDetail>, GoodsDetail>() {

    companion object {
        /**
         * The bean may be null. onAttach reads it back under the same "bean" key, and a null bean
         * leaves the sort bar visible.
         */
        fun produce(bean: HomeTabBean?) = HomeFeedsFragment().apply {
            arguments = Bundle().apply { putParcelable("bean", bean) }
        }
    }

    private var tabBean: HomeTabBean? = null
    /**
     * Flipped on every price selection and reset to false when any other sort is chosen. So the
     * first price tap sorts ascending and a second tap sorts descending.
     */
    private var priceAscending = false

    /**
     * feedsModel comes from the base class. This cast holds only because getModelClass returns
     * HomeTabRequest.
     */
    private val feedsViewModel: HomeTabRequest by lazy {
        feedsModel as HomeTabRequest
    }
    private val trackViewModel: ReportViewModel by viewModels()

    /**
     * sortType is the last sort key applied and guards repeated taps. sortField and sortLabel are
     * only read when building the report string in reportSortTrack.
     */
    private var sortType = ""
    private var sortField = ""
    private var sortLabel = ""

    /**
     * These views are resolved through requireView on first access, so they must not be touched
     * before onCreateView has returned a view.
     */
    private val tvRecommend: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_recommend) }
    private val tvCharge: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_charge) }
    private val tvSaleNum: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_sale_num) }
    private val tvPrice: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_price) }
    private val ivPrice: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_price) }
    private val layoutPrice: View by lazy { requireView().findViewById<View>(R.id.layout_price) }
    private var layoutSortType: View? = null
    private val layoutSelect: CustomSlideFrameLayout by lazy {
        requireView().findViewById<CustomSlideFrameLayout>(R.id.layout_select)
    }
    /**
     * Looked up in the host activity rather than this fragment's view. It is null when the
     * activity has no such view, and the drag listener then does nothing.
     */
    private val appBarLayout: AppBarLayout? by lazy {
        activity?.findViewById<AppBarLayout>(R.id.kt_home_layout_appbar)
    }

    override fun getModelClass(): Class<HomeTabRequest> {
        return HomeTabRequest::class.java
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabBean = arguments?.getParcelable("bean")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.kt_fragment_home_feeds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutSortType = view.findViewById(R.id.layout_sort_type)
        layoutSortType?.setBackgroundColor(Color.TRANSPARENT)
        feedsViewModel.homeTab = tabBean
        // The sort bar shows when there is no tab bean or when the bean's showSortType is true.
        layoutSortType?.isVisible = tabBean == null || tabBean?.showSortType == true
        bindSortClicks()
        // Applies the default recommend styling and model fields without a reload or a tracking
        // report.
        selectSort("recommend", false)
        // Load-more is switched off on the refresh layout, so only refreshes fetch data here.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableLoadMore(false)
    }

    private fun bindSortClicks() {
        // Drags the app bar along with the sort bar, clamped between 0 and its first child's height.
        layoutSelect.listener = {
            appBarLayout?.apply {
                if (childCount != 0) {
                    val headView = getChildAt(0)
                    val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                    // Assumes the app bar's layout params carry an AppBarLayout.Behavior; any
                    // other behavior would fail this cast.
                    val appBarLayoutBehavior = layoutParams.behavior as AppBarLayout.Behavior
                    // Example: a drag of -30 with a current offset of -100 gives -130. With a head
                    // view 120 high, that result is clamped to -120.
                    val offset = it + appBarLayoutBehavior.topAndBottomOffset
                    appBarLayoutBehavior.topAndBottomOffset =
                        when {
                            offset > 0 -> 0
                            offset < -headView.height -> -headView.height
                            else -> offset
                        }
                }
            }
        }
        tvRecommend.setOnClickListener {
            selectSort("recommend", true)
        }
        tvCharge.setOnClickListener {
            selectSort("rebate", true)
        }
        tvSaleNum.setOnClickListener {
            selectSort("sale", true)
        }
        layoutPrice.setOnClickListener {
            selectSort("price", true)
        }
    }

    fun selectSort(sort: String, refresh: Boolean) {
        // Tapping the active recommend, rebate or sale label again does nothing. Price is exempt
        // so that every tap toggles its direction.
        if (sort == "recommend" || sort == "rebate" || sort == "sale") {
            if (sortType == sort) {
                return
            }
        }
        sortType = sort

        // Defaults to recommend and is overwritten by whichever branch matches. An unrecognised
        // key leaves every label unhighlighted, keeps the previous sortField and sortLabel, and
        // still clears the price state.
        var tabType = "recommend"
        if (sort == "recommend") {
            tvRecommend.setFakeBold(true)
            tvRecommend.setTextColor(requireContext().getColorCompat(R.color.kt_33))
            sortField = "recommend"
            sortLabel = getString(R.string.kt_recommend)
        } else {
            tvRecommend.setFakeBold(false)
            tvRecommend.setTextColor(requireContext().getColorCompat(R.color.kt_99))
        }
        if (sort == "rebate") {
            tvCharge.setFakeBold(true)
            tvCharge.setTextColor(requireContext().getColorCompat(R.color.kt_33))
            sortField = "rebate"
            sortLabel = getString(R.string.kt_high_charge)
            tabType = "rebate"
        } else {
            tvCharge.setFakeBold(false)
            tvCharge.setTextColor(requireContext().getColorCompat(R.color.kt_99))
        }
        if (sort == "sale") {
            tvSaleNum.setFakeBold(true)
            tvSaleNum.setTextColor(requireContext().getColorCompat(R.color.kt_33))
            sortField = "sale"
            sortLabel = getString(R.string.kt_high_sale_num)
            tabType = "sale"
        } else {
            tvSaleNum.setFakeBold(false)
            tvSaleNum.setTextColor(requireContext().getColorCompat(R.color.kt_99))
        }
        if (sort == "price") {
            tvPrice.setFakeBold(true)
            tvPrice.setTextColor(requireContext().getColorCompat(R.color.kt_33))
            // Toggling before use means the flag, arrow icon, model sortBy ("asc" or "desc") and
            // sortField ("priceAsc" or "priceDesc") all reflect the new direction.
            priceAscending = !priceAscending
            ivPrice.setImageResource(if (priceAscending) R.mipmap.kt_ic_2_arrow_low2high else R.mipmap.kt_ic_2_arrow_high2low)
            feedsViewModel.sortBy = if (priceAscending) "asc" else "desc"
            sortField = if (priceAscending) "priceAsc" else "priceDesc"
            sortLabel = getString(R.string.kt_price)
            tabType = "price"
        } else {
            tvPrice.setFakeBold(false)
            tvPrice.setTextColor(requireContext().getColorCompat(R.color.kt_99))
            // Choosing any non-price sort clears the model's sortBy and resets the price arrow and
            // direction.
            feedsViewModel.sortBy = null
            priceAscending = false
            ivPrice.setImageResource(R.mipmap.kt_ic_2_arrow_unselected)
        }
        feedsViewModel.tabType = tabType
        // The header animation is started on its own, and the reload runs directly through
        // feedsModel.refreshData.
        if (refresh) {
            refreshLayout.autoRefreshAnimationOnly()
            feedsModel.refreshData()
            reportSortTrack()
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsDetail, *> {
        return GoodsGridAdapter()
    }

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        // Only event code 4 triggers a reload, and only while this fragment is at least RESUMED,
        // so tabs in the background ignore it.
        if (4 == eventBean.code
            && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            feedsModel.refreshData()
            reportSortTrack()
        }
    }

    override fun refreshData() {
        // Unlike selectSort, this path goes through the refresh layout's autoRefresh instead of
        // calling the model directly.
        refreshLayout.autoRefresh()
        reportSortTrack()
    }

    private fun reportSortTrack() {
        // The category is the channel name of the current tab in a grandparent ChannelFragment. It
        // is empty when there is no such ancestor, the index is -1, or the name is null.
        val category = (parentFragment?.parentFragment as? ChannelFragment)?.let {
            if (it.currentIndex == -1) null else it.tabChannels[it.currentIndex]
        }?.channelName.orEmpty()
        // Produces a string such as "homeSortTab.priceAsc.<price label>.<channel name>".
        trackViewModel.reportText("homeSortTab.$sortField.$sortLabel.$category")
    }

    override fun appendData(resultBean: FeedsResult<PageBean<GoodsDetail>, GoodsDetail>) {
        super.appendData(resultBean)
        // Redraws the whole list after the base class appends the new data.
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<GoodsDetail, out BaseViewHolder>,
        view: View,
        position: Int,
    ) {
        super.onItemClick(adapter, view, position)
        val item = adapter.data[position]
        val type = item.type
        // The detail address carries the goods id and type. It is handed to the "/kt/web" route as
        // the "url" extra.
        val url = "https://shop.example/preview/mall/${item.goodsId}?type=$type"
        ARouter.getInstance().build("/kt/web").withString("url", url).navigation()
        // The report records the click's adapter position together with the goods id, for example
        // "3:<goodsId>".
        trackViewModel.reportText("goodsItem.$type", "$position:${item.goodsId}")
    }

    override fun onResultLoaded(resultBean: FeedsResult<PageBean<GoodsDetail>, GoodsDetail>) {
        recyclerView.scrollToPosition(0)
        // The sort bar is hidden whenever the loaded list is empty. Event code 1 is posted after
        // every result.
        layoutSelect.isGone = adapter.data.isEmpty()
        postEvent(Event(1, null))
    }
}
