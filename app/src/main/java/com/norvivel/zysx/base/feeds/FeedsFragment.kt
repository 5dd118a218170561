/*
 * Turns a SmartRefreshLayout wrapping a RecyclerView into a paged list whose adapter, layout
 * manager and view model class come from subclass hooks. Pull-to-refresh and load-more gestures
 * call refreshData and loadMoreData on feedsModel. Each FeedsResultBean then comes back through
 * feedsLiveData, and its loadMethod picks the path: handleRefresh replaces the adapter data, while
 * handleLoadMore appends to it. Both paths then ask isEnableLoadMore whether paging may go on, and
 * add or remove a reusable "no more data" footer to match. onViewCreated must run its steps in
 * order, because each later step reads lateinit fields set by an earlier one.
 */
package com.norvivel.zysx.base.feeds

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPxApp
import app.ext.getColor
import app.ext.getFragmentColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.EmptyViewBean
import com.norvivel.zysx.bean.FeedsResultBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.databinding.LayoutEmptyViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * @desc: 支持加载更多功能的列表
 */
abstract class FeedsFragment<T, F : Any> : BaseFragment() {

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: BaseQuickAdapter<F, out BaseViewHolder>
    lateinit var feedsModel: FeedsModel<T, F>
    /**
     * The JvmName keeps this function from clashing with the getFeedsModel getter that the
     * lateinit property already generates on the JVM.
     */
    @JvmName("feedsModel") fun getFeedsModel() = feedsModel // the form LeaguePoint/WithdrawFlow fragments call
    lateinit var emptyViewBean: EmptyViewBean

    /**
     * Created on the first result that ends paging, then reused; it stays null if
     * createNoMoreDateFooterView returns null.
     */
    var noMoreDateFooterView: View? = null
    /**
     * True when the observer attaches while the model already holds a value, so the first emission
     * is a replay into a recreated view rather than a new result.
     */
    private var replaying = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyViewBean = createEmptyViewBean()
        // Scoped to the fragment, so the model and its feeds outlive view recreation, which is why
        // observeLiveData must handle replays.
        feedsModel = ViewModelProvider(this).get(viewModelClass())
        // The views must be found before the RecyclerView and refresh setup use them, and
        // observation comes last because it can fire at once and touch the adapter.
        initView(view)
        initRecyclerView()
        initRefreshLayout()
        observeLiveData()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
    }

    private fun initRecyclerView() {
        layoutManager = createLayoutManager()
        recyclerView.layoutManager = layoutManager
        createItemDecoration()?.also {
            recyclerView.addItemDecoration(it)
        }

        adapter = createRecyclerViewAdapter()
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, view, position ->
            onItemClick(adapter, view, position)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            onChildItemClick(adapter, view, position)
        }

        // Headers and footers stay visible while the empty view is shown, which is why
        // handleRefresh removes the footer itself.
        adapter.headerWithEmptyEnable = true
        adapter.footerWithEmptyEnable = true
    }

    /**
     * RecyclerView 的 layoutManager
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * RecyclerView 的 ItemDecoration
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * 创建RecyclerView 的适配器
     */
    abstract fun createRecyclerViewAdapter(): BaseQuickAdapter<F, out BaseViewHolder>

    /**
     * 是否需要下拉刷新
     */
    open fun isEnableRefresh(): Boolean {
        return true
    }

    private fun initRefreshLayout() {
        refreshLayout.setOnRefreshListener {
            onRefreshStart()
            feedsModel.refreshData()
        }

        refreshLayout.setOnLoadMoreListener {
            onLoadMoreStart()
            feedsModel.loadMoreData()
        }
        refreshLayout.setEnableRefresh(isEnableRefresh())
        // Load more stays off until a successful result shows another page exists.
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 是否支持加载更多
     */
    open fun isEnableLoadMore(resultBean: FeedsResultBean<T, F>): Boolean {
        // Without PagingData, a full page is taken to mean more data: with minSize 20, 20 feeds
        // enable load more, while 12 feeds disable it and add the footer.
        return if (resultBean.data is PagingData) {
            (resultBean.data as PagingData).hasMore()
        } else {
            resultBean.feeds.size >= resultBean.minSize
        }
    }

    /**
     * 创建空界面的bean
     */
    open fun createEmptyViewBean(): EmptyViewBean {
        return EmptyViewBean()
    }

    /**
     * 创建没有数据时底部的View
     */
    open fun createNoMoreDateFooterView(): View? {
        val textView = TextView(context).apply {
            text = getString(R.string.footer_load_end)
            textSize = 15f
            setTextColor(getFragmentColor(this@FeedsFragment, R.color.color_7d))
            setPadding(0, dpToPxApp(11), 0, dpToPxApp(11))
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return textView
    }

    /**
     * 返回 ViewModel
     */
    abstract fun viewModelClass(): Class<out FeedsModel<T, F>>

    private fun observeLiveData() {
        // Checked before observe, because observe delivers the current value immediately.
        replaying = feedsModel.feedsLiveData.value != null
        feedsModel.feedsLiveData.observe(viewLifecycleOwner) {
            // A state replayed into a new view restores every feed the model holds.
            if (replaying) {
                replaying = false
                // A replayed refresh goes through the normal path, since its feeds are the whole
                // list. A load-more result holds only its last page, so the adapter gets every
                // page from feedsModel.feeds instead. An error keeps load more enabled so the
                // failed page can be retried.
                if (it.loadMethod != LoadMethod.REFRESH) {
                    // toMutableList hands the adapter its own copy, so adapter edits leave the
                    // model's list unchanged.
                    adapter.setNewInstance(feedsModel.feeds.toMutableList())
                    val enableLoadMore = it.apiException != null || isEnableLoadMore(it)
                    refreshLayout.setEnableLoadMore(enableLoadMore)
                    handleNoMoreDateFooterView(enableLoadMore)
                    return@observe
                }
            }
            val loadMethod = it.loadMethod
            onPreHandleData(loadMethod, it)
            if (it.loadMethod == LoadMethod.REFRESH) {
                // 处理刷新
                handleRefresh(it)
                onRefreshEnd(it)
            } else {
                // 处理加载更多
                handleLoadMore(it)
                onLoadMoreEnd(it)
            }
        }
    }

    /**
     * 子刷新完成准备处理数据
     */
    open fun onPreHandleData(loadMethod: LoadMethod, resultBean: FeedsResultBean<T, F>) {}

    /**
     * 处理刷新
     */
    open fun handleRefresh(resultBean: FeedsResultBean<T, F>) {
        // On failure the current list is kept and only the header animation is stopped.
        if (resultBean.apiException != null) {
            refreshLayout.finishRefresh()
        } else {
            adapter.setNewInstance(resultBean.feeds)
            refreshLayout.finishRefresh()
            // 是否支持加载更多
            val enableLoadMore = isEnableLoadMore(resultBean)
            refreshLayout.setEnableLoadMore(enableLoadMore)
            handleNoMoreDateFooterView(enableLoadMore)
        }
        // Checked after any new data is set. An error gives the tap-to-retry empty view, and the
        // footer is removed so "no more" text never shows under the empty view.
        if (adapter.data.isEmpty()) {
            noMoreDateFooterView?.let { adapter.removeFooterView(it) }
            adapter.setEmptyView(getEmptyView(resultBean.apiException))
        }
    }

    /**
     * 处理加载更多
     */
    open fun handleLoadMore(resultBean: FeedsResultBean<T, F>) {
        // A failed page leaves the load-more setting as it was, so the user can pull up again.
        if (resultBean.apiException != null) {
            refreshLayout.finishLoadMore()
        } else {
            adapter.addData(resultBean.feeds)

            refreshLayout.finishLoadMore()
            // 是否支持加载更多
            val enableLoadMore = isEnableLoadMore(resultBean)
            refreshLayout.setEnableLoadMore(enableLoadMore)

            handleNoMoreDateFooterView(enableLoadMore)
        }
    }

    /**
     * 处理没有更多数据的布局
     */
    private fun handleNoMoreDateFooterView(enableLoadMore: Boolean) {
        // An empty list gets no footer, because handleRefresh shows the empty view instead.
        if (adapter.data.isEmpty()) {
            return
        }
        if (enableLoadMore) {
            // 可以加载更多时，移除自定义的NoMoreDateFooterView
            if (noMoreDateFooterView != null) {
                adapter.removeFooterView(noMoreDateFooterView!!)
            }
        } else {
            // 不能加载更多了，添加自定义的NoMoreDateFooterView
            if (noMoreDateFooterView == null) {
                noMoreDateFooterView = createNoMoreDateFooterView()
            }
            if (noMoreDateFooterView != null) {
                // Removing first means the footer is never added twice, and detaching it from any
                // old parent is needed because an Android View can have only one parent.
                adapter.removeFooterView(noMoreDateFooterView!!)
                (noMoreDateFooterView!!.parent as? ViewGroup)?.removeView(noMoreDateFooterView)
                adapter.addFooterView(noMoreDateFooterView!!)
            }
        }
    }

    /**
     * 重新刷新数据
     */
    open fun retry() {
        refreshLayout.autoRefresh()
    }

    /**
     * 获取空界面
     */
    fun getEmptyView(e: ApiException?): View {
        // Inflated against the fragment's root view with attachToRoot false, only to get layout
        // params, so this must be called while the view exists.
        val binding =
            LayoutEmptyViewBinding.inflate(layoutInflater, view as ViewGroup, false)
        if (e != null) {
            binding.tvContent.text = emptyViewBean.errorText
            if (emptyViewBean.errorImage != 0) {
                binding.ivIcon.setImageResource(emptyViewBean.errorImage)
            }

            binding.root.setOnClickListener {
                retry()
            }
        } else {
            binding.tvContent.text = emptyViewBean.emptyText
            if (emptyViewBean.emptyImage != 0) {
                binding.ivIcon.setImageResource(emptyViewBean.emptyImage)
            }
            binding.root.setOnClickListener(null)
        }
        // A non-zero paddingTop replaces the default placement with content centred horizontally
        // at that offset from the top.
        if (emptyViewBean.paddingTop != 0) {
            binding.root.gravity = Gravity.CENTER_HORIZONTAL
            binding.root.setPadding(0, emptyViewBean.paddingTop, 0, 0)
        }
        if (emptyViewBean.bgColor != 0) {
            // bgColor is a colour resource id, resolved against the context here.
            binding.root.setBackgroundColor(getColor(requireContext(), emptyViewBean.bgColor))
        }

        return binding.root
    }

    /**
     * 刷新开始
     */
    open fun onRefreshStart() {}

    /**
     * 刷新接口返回时
     */
    open fun onRefreshEnd(resultBean: FeedsResultBean<T, F>) {}

    /**
     * 加载更多开始
     */
    open fun onLoadMoreStart() {}

    /**
     * 加载更多接口返回时
     */
    open fun onLoadMoreEnd(resultBean: FeedsResultBean<T, F>) {}

    /**
     * 列表item点击事件
     */
    open fun onItemClick(
        adapter: BaseQuickAdapter<F, out BaseViewHolder>, view: View, position: Int
    ) {

    }

    /**
     * 列表item 子View 的点击事件
     */
    open fun onChildItemClick(
        adapter: BaseQuickAdapter<F, out BaseViewHolder>, view: View, position: Int
    ) {

    }

    /**
     * 自动刷新
     */
    open fun refreshData() {
        refreshLayout.autoRefresh()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The first visible load goes through autoRefresh, so the refresh header animates.
        refreshData()
    }

    /**
     * 刷新时不显示动画
     */
    open fun refreshDataWithoutAnimation() {
        // Calls the model directly, skipping the header animation and onRefreshStart; the result
        // still arrives as a REFRESH through the observer.
        feedsModel.refreshData()
    }

    /**
     * 清除所有数据
     */
    fun clearAllData() {
        // Clears only the adapter, leaving the model's feeds untouched, so a later replay can
        // restore them.
        adapter.setNewInstance(null)
    }
}
