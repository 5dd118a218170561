/*
 * Drives a pull-to-refresh, load-more list from a FeedsViewModel whose state LiveData delivers
 * FeedsResult values. onViewCreated gets the model, builds the layout manager, decoration and
 * adapter from subclass hooks, wires the refresh and load-more listeners, and then starts
 * observing; lazyLoad starts the first automatic refresh. Refresh results replace the adapter data
 * and may install an empty or error view, while load-more results are appended through appendData.
 * Load-more is enabled only when hasMore reports more data. The replaying flag lets a recreated
 * view restore all feeds the model has gathered, not just the last page.
 */
package app.feeds

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.DefaultItemChildClickListener
import clicks.DefaultItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shop.kt.R
import com.shop.kt.bean.EmptyViewBean
import com.shop.kt.bean.LoadMethod2
import kt.base.BaseEventFragment
import kt.error.ApiException2
import app.model.FeedsResult
import app.model.PageBean
import refresh.RefreshHandle
import app.request.RequestLauncher
import ui.getColorCompat

/**
 * 具有刷新、加载更多功能的列表
 */
abstract class BaseFeedFragment<T, F> : BaseEventFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var adapter: BaseQuickAdapter<F, out BaseViewHolder>
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var feedsModel: FeedsViewModel<T, F>
    /**
     * Set in observeData when the model already holds a state, so the first delivery to a new view
     * is treated as a replay; it is cleared on that first delivery.
     */
    private var replaying = false

    abstract fun getModelClass(): Class<out FeedsViewModel<T, F>>

    private fun onDataLoaded(resultBean: FeedsResult<T, F>) {
        // A state replayed into a new view restores every feed the model holds.
        if (replaying) {
            replaying = false
            // A replayed load-more result carries only its own page, so the adapter is filled from
            // feedsModel.feeds instead. A replayed refresh falls through to the normal refresh
            // branch. Load-more stays enabled after an error so the user can pull again.
            if (resultBean.loadMethod != LoadMethod2.REFRESH) {
                adapter.setNewData(feedsModel.feeds.toMutableList())
                refreshLayout.setEnableLoadMore(resultBean.apiException != null || hasMore(resultBean))
                return
            }
        }
        if (resultBean.loadMethod == LoadMethod2.REFRESH) {
            // On a failed refresh the current items are kept and only the refresh animation is
            // stopped.
            if (resultBean.apiException != null) {
                refreshLayout.finishRefresh()
            } else {
                adapter.setNewData(resultBean.feeds.toMutableList())
                refreshLayout.finishRefresh()
                val hasMore = hasMore(resultBean)
                refreshLayout.setEnableLoadMore(hasMore)
                checkEmpty(hasMore)
            }
            // This check runs after both success and failure, so an empty list with an exception
            // gets the tap-to-retry view and an empty success gets the plain empty view.
            if (adapter.data.isEmpty()) {
                createEmptyView(resultBean.apiException)?.let { view ->
                    adapter.setEmptyView(view)
                }
            }
            // Runs only for refresh results, failed ones included; load-more results never reach
            // it.
            this.onResultLoaded(resultBean)
        } else {
            this.appendData(resultBean)
        }
    }

    /**
     * 刷新结果回调
     */
    open fun onResultLoaded(resultBean: FeedsResult<T, F>) {
    }

    /**
     * 是否加载更多?
     */
    open fun hasMore(resultBean: FeedsResult<T, F>): Boolean {
        // A PageBean payload decides by its hasNext flag. Otherwise a full page implies another
        // one: with minSize 20, 20 feeds gives true and 19 gives false.
        if (resultBean.data is PageBean<*>) {
            val pageBean = resultBean.data!! as PageBean<*>
            return pageBean.hasNext
        }
        // 只是根据列表长度判断
        return resultBean.feeds.size >= resultBean.minSize
    }

    /**
     * 列表回调空布局
     */
    @MainThread
    fun createEmptyView(exception: ApiException2?): View? {
        val bean = createEmptyViewBean(exception)
        // The root view is passed only for layout params and the view is not attached. If the
        // inflated root is not a LinearLayout, null is returned and the caller sets no empty view.
        val space = LayoutInflater.from(context)
            .inflate(R.layout.kt_layout_empty_view, view as ViewGroup, false)
        if (space is LinearLayout) {
            val tvTitle = space.findViewById<TextView>(R.id.tv_title)
            val ivIcon = space.findViewById<ImageView>(R.id.iv_icon)
            // With an exception, the error title and image are shown and a tap calls autoRefresh,
            // which reaches onRefresh. Without one, the click listener is cleared. An image value
            // of 0 keeps the layout's own image.
            if (exception != null) {
                tvTitle.text = bean.errorTitle
                if (bean.errorImage != 0) {
                    ivIcon.setImageResource(bean.errorImage)
                }
                // 点击重试
                space.setOnClickListener {
                    refreshLayout.autoRefresh()
                }
            } else {
                tvTitle.text = bean.emptyTitle
                if (bean.emptyImage != 0) {
                    ivIcon.setImageResource(bean.emptyImage)
                }
                space.setOnClickListener(null)
            }
            // A paddingTop or bgColor of 0 leaves the layout's own gravity, padding and
            // background.
            if (bean.paddingTop != 0) {
                // 横向居中
                space.gravity = Gravity.CENTER_HORIZONTAL
                space.setPadding(0, bean.paddingTop, 0, 0)
            }
            if (bean.bgColor != 0) {
                space.setBackgroundColor(requireContext().getColorCompat(bean.bgColor))
            }
            return space
        }
        return null
    }

    /**
     * 自定义空布局
     */
    @MainThread
    open fun createEmptyViewBean(exception: ApiException2?): EmptyViewBean {
        // Subclasses override this to supply titles, images, padding and colour; the default uses
        // the bean's own values.
        return EmptyViewBean()
    }

    /**
     * 监听列表点击事件
     */
    open fun onItemClick(
        adapter: BaseQuickAdapter<F, out BaseViewHolder>,
        view: View,
        position: Int
    ) {
    }

    /**
     * 检查列表是否为空，结果未使用
     */
    @MainThread
    fun checkEmpty(hasMore: Boolean) {
        adapter.data.isEmpty()
    }

    /**
     * 支持 网格列表,多种类型列表等
     */
    @MainThread
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * 创建分割线
     */
    @MainThread
    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * 创建列表 adapter
     */
    @MainThread
    abstract fun createAdapter(): BaseQuickAdapter<F, out BaseViewHolder>

    /**
     * Load-more starts disabled and is enabled only after a result for which hasMore is true.
     */
    fun setupRefresh() {
        refreshLayout.setOnRefreshListener(this::onRefresh)
        refreshLayout.setOnLoadMoreListener(this::onLoadMore)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 下拉刷新回调
     */
    private fun onRefresh(refresh: RefreshHandle) {
        // The result arrives later through the state observed in observeData, not as a return
        // value.
        feedsModel.refreshData()
    }

    /**
     * 上拉加载更多回调
     */
    private fun onLoadMore(loadMore: RefreshHandle) {
        feedsModel.run {
            // Advances the model's page counter before the request is launched. Any earlier load
            // job is cancelled, and a LoadMoreRequest is started with the model and the last held
            // feed, which is null when the model holds no feeds.
            this.page++
            this.forceRefresh = false
            var lastFeed: Any? = null
            if (this.feeds.isNotEmpty()) {
                // 可能为空：当没有数据时，先执行加载更多，再执行刷新动作
                // 可能为空：当列表筛选之后，列表数据改变
                lastFeed = this.feeds[this.feeds.size - 1]
            }
            // 描述: 取消上一次请求
            this.loadJob?.cancel()
            this.loadJob = RequestLauncher.launchRequest(
                this,
                LoadMoreRequest(this as FeedsViewModel<Any?, Any?>, lastFeed)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val feedsModelClass = getModelClass()
        // Scoping the model to this fragment keeps it across view recreation, which is what makes
        // the replay path in onDataLoaded possible.
        feedsModel = ViewModelProvider(this).get(feedsModelClass)

        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)

        layoutManager = createLayoutManager()
        recyclerView.layoutManager = layoutManager
        createItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }

        adapter = createAdapter()
        recyclerView.adapter = adapter
        val itemClickListener = DefaultItemClickListener()
        itemClickListener.callback = { _, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter.setOnItemClickListener(itemClickListener)
        val itemChildClickListener = DefaultItemChildClickListener()
        itemChildClickListener.callback = { _, _, _ ->
            // 列表子控件点击事件，默认不处理
        }
        adapter.setOnItemChildClickListener(itemChildClickListener)
        // 启用始终在HeaderView
        adapter.headerWithEmptyEnable = true
        // 启用始终在FooterView
        adapter.footerWithEmptyEnable = true

        this.setupRefresh()
        // Observing comes last because an existing state can be delivered at once, and
        // onDataLoaded needs the adapter and refreshLayout to be ready.
        this.observeData()
    }

    /**
     * 监听列表数据变化
     */
    fun observeData() {
        // Read before observe: a LiveData that already has a value hands it to a new observer once
        // it is active, and that delivery is the replay.
        replaying = feedsModel.state.value != null
        feedsModel.state.observe(viewLifecycleOwner, this::onDataLoaded)
    }

    /**
     * 刷新列表
     */
    open fun refreshData() {
        // autoRefresh fires the refresh listener, so the request goes through onRefresh to the
        // model.
        refreshLayout.autoRefresh()
    }

    /**
     * 加载更多数据
     */
    open fun appendData(resultBean: FeedsResult<T, F>) {
        // On error the existing items stay and load-more stays enabled so the user can retry.
        if (resultBean.apiException != null) {
            refreshLayout.finishLoadMore()
        } else {
            adapter.addData(resultBean.feeds)
            refreshLayout.finishLoadMore()
            val hasMore = hasMore(resultBean)
            refreshLayout.setEnableLoadMore(hasMore)
            checkEmpty(hasMore)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kt_fragment_feed, container, false)
    }

    /**
     * BaseEventFragment calls lazyLoad only on the first onResume, so this first refresh happens
     * once per fragment instance.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        refreshData()
    }

}
