/*
 * Shows one search tab's goods feed, with sort buttons that rewrite the shared SearchRequest
 * model's keyword, type and order fields before a reload. The tab's SearchTabBean argument sets
 * the brand id and which sort buttons appear, and its first sort type becomes the default. Sort
 * and refresh actions log a "searchSortTab" report built from sortKey, sortLabel and the parent
 * channel name. A 5004 load error either raises an SDK login event when logged out or starts an
 * auth request whose goodsAuth result opens GoodsAuthDialog.
 */
package kt.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.model.Event
import app.model.FeedsResult
import app.model.GoodsDetail
import app.model.PageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.KtSdk
import com.shop.kt.R
import com.shop.kt.bean.EmptyViewBean
import com.shop.kt.bean.config.SearchTabBean
import com.shop.kt.ui.search.SearchActivity
import kt.binding.FragmentHomeFeedsBinding
import kt.config.SdkConfig
import kt.dialog.GoodsAuthDialog
import kt.error.ApiException2
import app.feeds.BaseFeedFragment
import app.feeds.ChannelFragment
import kt.cloud.HomeViewModel
import kt.share.ItemSpacingDecoration
import kt.viewmodel.GoodsAuthViewModel
import kt.viewmodel.ReportViewModel
import kt.viewmodel.ThreePartyAuthRequest
import kotlinx.coroutines.Job
import app.login.LoginState
import org.json.JSONObject
import app.request.RequestLauncher
import com.alibaba.android.arouter.launcher.ARouter
import ui.dpToPx
import ui.getColorCompat
import ui.resolveColor
import ui.setFakeBold
import annotation.AutoRegister

@AutoRegister
class HomeFeedFragment :
    BaseFeedFragment<PageBean<GoodsDetail>, GoodsDetail>() {

    private lateinit var binding: FragmentHomeFeedsBinding

    /**
     * Lazy cast of the base class's model; it works because getModelClass asks for SearchRequest.
     */
    private val feedViewModel: SearchRequest by lazy {
        feedsModel as SearchRequest
    }
    private val reportViewModel: ReportViewModel by viewModels()
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Defaults to 0 when the "index" argument is missing, so the tab-switch event in handleEvent
     * compares against 0.
     */
    private val tabIndex: Int by lazy {
        arguments?.getInt("index") ?: 0
    }
    private val searchTab: SearchTabBean by lazy {
        arguments?.getParcelable<SearchTabBean>("searchTabBean") ?: SearchTabBean()
    }
    private val eventViewModel: GoodsAuthViewModel by viewModels()

    /**
     * Holds the last auth request so a new 5004 error can cancel it before starting another.
     */
    private var pendingJob: Job? = null
    /**
     * Last applied sort type, compared in applySort so recommend, rebate and sale taps are ignored
     * when already selected.
     */
    private var sortField = ""
    private var sortKey = ""
    private var sortLabel = ""
    /**
     * Flipped on each price tap and cleared whenever any other sort is applied.
     */
    private var sortAscending: Boolean = false

    private val tabType: String by lazy {
        searchTab.id
    }

    override fun getModelClass(): Class<SearchRequest> = SearchRequest::class.java

    override fun createAdapter(): BaseQuickAdapter<GoodsDetail, BaseViewHolder> {
        return GoodsSearchAdapter()
    }

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        when (eventBean.code) {
            // Tab-switch event: the list is cleared on every tab, but only the tab whose index
            // matches the event data reloads now; others set firstResume and return.
            2 -> {
                adapter.setNewData(null)
                if (eventBean.data as Int != tabIndex) {
                    firstResume = true
                    return
                }
                refreshData()
            }
            6 -> {
                // Reloads only for the "pdd" tab, and only once logged in.
                if (LoginState.instance.isLogin() && tabType == "pdd") {
                    refreshData()
                }
            }
            else -> {}
        }
    }

    override fun refreshData() {
        // Unlike a sort tap, this starts the pull-to-refresh loader and then reports the current
        // sort.
        refreshLayout.autoRefresh()
        reportSortTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeFeedsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab id doubles as the brand filter and as tabType.
        feedViewModel.brandId = searchTab.id

        val sortTypes = searchTab.types
        // When types are listed, every sort button is hidden first and only known names are shown
        // again; unknown names are ignored. For example, ["sale","price"] leaves only the sale
        // button and the price block.
        if (!sortTypes.isNullOrEmpty()) {
            binding.tvRecommend.visibility = View.GONE
            binding.tvCharge.visibility = View.GONE
            binding.tvSaleNum.visibility = View.GONE
            binding.layoutPrice.visibility = View.GONE
            for (type in sortTypes) {
                when (type) {
                    "recommend" -> binding.tvRecommend.visibility = View.VISIBLE
                    "rebate" -> binding.tvCharge.visibility = View.VISIBLE
                    "sale" -> binding.tvSaleNum.visibility = View.VISIBLE
                    "price" -> binding.layoutPrice.visibility = View.VISIBLE
                    else -> {}
                }
            }
        }

        bindClickListeners()

        // The first listed type is the default; with refresh false, applySort only sets the
        // model's fields and styles, with no load or report. A leading "price" flips sortAscending
        // to true, so the tab opens in ascending price order.
        val defSortType = if (sortTypes.isNullOrEmpty()) "recommend" else sortTypes[0]
        applySort(defSortType, false)

        observeKeywordAndGoodsAuth()
    }

    private fun observeKeywordAndGoodsAuth() {
        (requireActivity() as SearchActivity).keywordLiveData.observe(viewLifecycleOwner) { keyword ->
            feedViewModel.keyword = keyword
        }
        // A null bean opens nothing; the dialog's callback sets firstResume.
        eventViewModel.goodsAuth.observe(viewLifecycleOwner) { bean ->
            bean?.run {
                GoodsAuthDialog.show(requireActivity(), tabType, this) {
                    firstResume = true
                }
            }
        }
    }

    private fun reportSortTab() {
        // The channel name is empty when the parent is not a ChannelFragment, its currentIndex is
        // -1, or the channel has no name.
        val channelFragment = (parentFragment as? ChannelFragment)
        val channel = channelFragment?.run {
            if (currentIndex != -1) tabChannels[currentIndex] else null
        }
        var channelText = ""
        if (channel != null) {
            channelText = channel.channelName ?: ""
        }
        // For example, an ascending price sort outside any channel yields
        // "searchSortTab.priceAsc.<price label>." with an empty last segment.
        reportViewModel.reportText(
            "searchSortTab.$sortKey.$sortLabel.$channelText"
        )
    }

    override fun onResultLoaded(resultDiff: FeedsResult<PageBean<GoodsDetail>, GoodsDetail>) {
        // The sort bar is hidden while the list is empty and shown once it has items.
        binding.layoutSelect.visibility =
            if (adapter.data.isEmpty()) View.GONE else View.VISIBLE

        val e = resultDiff.apiException
        if (e == null) return
        // Only error 5004 is handled here; a null error or any other code just returns.
        if (e.errCode == 5004) {
            if (!LoginState.instance.isLogin()) {
                val params = JSONObject()
                params.put("userId", KtSdk.accessor.getInstance().userId ?: "")
                params.put("time", System.currentTimeMillis())
                params.put("channel", SdkConfig.appKey)
                // With no SDK listener set, the login event is dropped silently.
                val onSdkEvent = KtSdk.accessor.getInstance().listener ?: return
                val context = KtSdk.accessor.getInstance().context
                onSdkEvent.onSdkEvent(context, "login_event", params.toString())
                return
            }
            // Cancels any earlier auth request, so pendingJob tracks only the newest one.
            pendingJob?.cancel()
            eventViewModel.run {
                pendingJob = RequestLauncher.launchRequest(
                    eventViewModel,
                    request = ThreePartyAuthRequest(tabType, eventViewModel)
                )
            }
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        ItemSpacingDecoration(1, resolveColor(R.color.kt_e8), 15.dpToPx())

    fun applySort(sortType: String, refresh: Boolean) {
        val isRec = "recommend" == sortType
        val isRebate = "rebate" == sortType
        val isSale = "sale" == sortType

        // Price (and any other type) is applied again on every tap so the price order can toggle.
        if ((!isRec && !isRebate && !isSale) || sortField != sortType) {
            sortField = sortType

            // Stays null for every sort except price, so categoryId carries only the price
            // direction.
            var sortOrder: String? = null
            // Any type that matches none of the four names ends up as type "recommend", and
            // sortKey and sortLabel keep their earlier values.
            var sortTypeValue = "recommend"

            if ("recommend" == sortType) {
                binding.tvRecommend.setFakeBold(true)
                binding.tvRecommend.setTextColor(requireContext().getColorCompat(R.color.kt_22))
                sortKey = sortType
                sortLabel = getString(R.string.kt_recommend)
            } else {
                binding.tvRecommend.setFakeBold(false)
                binding.tvRecommend.setTextColor(requireContext().getColorCompat(R.color.kt_6f))
            }

            if ("rebate" == sortType) {
                binding.tvCharge.setFakeBold(true)
                binding.tvCharge.setTextColor(requireContext().getColorCompat(R.color.kt_22))
                sortKey = sortType
                sortLabel = getString(R.string.kt_high_charge)
                sortTypeValue = "rebate"
            } else {
                binding.tvCharge.setFakeBold(false)
                binding.tvCharge.setTextColor(requireContext().getColorCompat(R.color.kt_6f))
            }

            if ("sale" == sortType) {
                binding.tvSaleNum.setFakeBold(true)
                binding.tvSaleNum.setTextColor(requireContext().getColorCompat(R.color.kt_22))
                sortKey = sortType
                sortLabel = getString(R.string.kt_high_sale_num)
                sortTypeValue = "sale"
            } else {
                binding.tvSaleNum.setFakeBold(false)
                binding.tvSaleNum.setTextColor(requireContext().getColorCompat(R.color.kt_6f))
            }

            if ("price" == sortType) {
                binding.tvPrice.setFakeBold(true)
                binding.tvPrice.setTextColor(requireContext().getColorCompat(R.color.kt_22))

                // Trace: first price tap false->true gives "asc"/"priceAsc"; second tap gives
                // "desc"/"priceDesc"; picking sale resets it to false, so the next price tap
                // starts at "asc" again.
                sortAscending = !sortAscending
                binding.ivPrice.setImageResource(if (sortAscending) R.mipmap.kt_ic_2_arrow_low2high else R.mipmap.kt_ic_2_arrow_high2low)

                sortOrder = if (sortAscending) "asc" else "desc"
                sortKey = if (sortAscending) "priceAsc" else "priceDesc"
                sortLabel = getString(R.string.kt_price)
                sortTypeValue = "price"
            } else {
                binding.tvPrice.setFakeBold(false)
                binding.tvPrice.setTextColor(requireContext().getColorCompat(R.color.kt_6f))
                // Clearing here means a return to price always begins ascending.
                sortAscending = false
                binding.ivPrice.setImageResource(R.mipmap.kt_ic_2_arrow_unselected)
            }

            // categoryId gets the price direction ("asc", "desc" or null), not a category.
            feedViewModel.categoryId = sortOrder
            feedViewModel.type = sortTypeValue

            // A user tap runs the loading animation only, reloads through the model directly and
            // reports the new sort.
            if (refresh) {
                refreshLayout.autoRefreshAnimationOnly()
                feedsModel.refreshData()
                reportSortTab()
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvRecommend.setOnClickListener { applySort("recommend", true) }
        binding.tvCharge.setOnClickListener { applySort("rebate", true) }
        binding.tvSaleNum.setOnClickListener { applySort("sale", true) }
        binding.layoutPrice.setOnClickListener { applySort("price", true) }
    }

    override fun createEmptyViewBean(e: ApiException2?): EmptyViewBean {
        // The error is ignored; every empty state shows the same no-result text.
        return EmptyViewBean(getString(R.string.kt_no_result))
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<GoodsDetail, out BaseViewHolder>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // Reads the item from the adapter passed in, at the clicked position.
        val item = adapter.data[position]
        val goodsId: String = item.goodsId
        val type = item.type

        // Opens the web route on a preview page built from the goods id and its type.
        ARouter.getInstance()
            .build("/kt/web")
            .withString("url", "https://app-saas.vendor.example/preview/mall/$goodsId?type=$type")
            .navigation()
        // Logs the goods type with "position:goodsId", e.g. "3:<goodsId>" for the fourth row.
        reportViewModel.reportText(
            "goodsSearchItem.${item.type}", "$position:${item.goodsId}"
        )
    }

}
