/*
 * Shows one goods item's detail and hosts a child share fragment. Requests start from lazyLoad and
 * repeat on pull-to-refresh, and results arrive through shareViewModel's state. renderGoodsDetail
 * turns them into the header views and the share fragment's data, or into an empty view. The share
 * fragment is added before it gets data, and both share buttons call it while reporting different
 * tracking keys.
 */
package kt.share2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shop.kt.R
import com.shop.kt.ui.detail.GoodsDetailActivity
import androidx.fragment.app.viewModels
import annotation.AutoRegister
import app.model.ApiResult2
import app.model.GoodsDetail
import app.request.RequestLauncher.launchRequest
import kt.base.BaseEventFragment
import kt.binding.GoodsShareBinding2
import kt.binding.IconTitleBinding
import kt.viewmodel.GoodsDetailRequest
import kt.viewmodel.ReportViewModel
import kt.viewmodel.ResultViewModel
import ui.fenToYuan
import ui.loadImage
import java.math.BigDecimal
import java.math.RoundingMode

@AutoRegister
class GoodsDetailFragment : BaseEventFragment() {

    lateinit var binding: GoodsShareBinding2

    private val shareViewModel: ResultViewModel by viewModels()
    private val trackerViewModel: ReportViewModel by viewModels()

    /**
     * Created once and reused across refreshes; the isAdded check in renderGoodsDetail keeps it
     * from being added to the container twice.
     */
    private val shareFragment: GoodsShareFragment by lazy { GoodsShareFragment() }

    /**
     * Read from the hosting activity on first use, so the activity must be a GoodsDetailActivity
     * and the fragment must already be attached.
     */
    private val goodsId by lazy { (requireActivity() as GoodsDetailActivity).goodsId }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GoodsShareBinding2.bind(layoutInflater.inflate(R.layout.kt_layout_goods_detail, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setEnableLoadMore(false)
        bindListeners()
        observeGoodsDetail()
    }

    private fun loadGoodsDetail() {
        launchRequest(shareViewModel, GoodsDetailRequest(goodsId, (requireActivity() as GoodsDetailActivity).goodsType, shareViewModel))
    }

    private fun observeGoodsDetail() {
        // The safe cast turns any state that is not an ApiResult2 into null, which falls to the
        // else branch and only ends the refresh.
        shareViewModel.state.observe(viewLifecycleOwner) { result ->
            renderGoodsDetail(result as? ApiResult2<GoodsDetail>)
        }
    }

    private fun renderGoodsDetail(result: ApiResult2<GoodsDetail>?) {
        // Ends the refresh spinner for every result, including ones that change nothing else.
        binding.refreshLayout.finishRefresh()
        when (result) {
            is ApiResult2.Success -> {
                val data = result.data ?: return
                // Goods whose status is anything but "online" get the empty view instead of
                // details.
                if (data.status != "online") {
                    showEmptyView()
                    return
                }

                binding.layoutDetail.visibility = View.VISIBLE
                binding.layoutShare.visibility = View.VISIBLE
                if (!shareFragment.isAdded) {
                    // commitNow runs the transaction at once, so the fragment is attached before
                    // updateGoodsDetail is called on the next line.
                    childFragmentManager.beginTransaction().add(R.id.container, shareFragment).commitNowAllowingStateLoss()
                }
                bindShareFragment(data)

                binding.ivGoods.loadImage(data.goodsThumbnailUrl, placeHolder = R.color.kt_ee)
                binding.ivFrom.loadImage(data.shopPlatformImage)
                binding.tvTitle.text = data.goodsName
                binding.tvFrom.text = data.shopPlatformName
                binding.tvSaleNum.text = getString(R.string.kt_sale_num_per_month, data.salesTip)
                binding.tvMoney.text = getString(R.string.kt_rmb, data.finalPrice.fenToYuan())
                binding.tvExpectCharge.text = getString(R.string.kt_rmb, data.backMoney.fenToYuan())
                // backRate is divided by ten and rounded half-up to two places, so 125 becomes
                // 12.5 and is shown as 12.50.
                binding.tvChargeRatio.text = getString(R.string.kt_percent, BigDecimal(data.backRate / 10.0).setScale(2, RoundingMode.HALF_UP).toPlainString())
            }
            is ApiResult2.Error -> {
                // Only error code 5000 switches to the empty view; other errors keep whatever was
                // already shown.
                if (result.exception.errCode == 5000) showEmptyView()
            }
            else -> Unit
        }
    }

    private fun showEmptyView() {
        // Drops every child of the root, including the detail and share layouts, before adding the
        // empty layout in their place.
        binding.root.removeAllViews()
        val emptyView = layoutInflater.inflate(R.layout.kt_layout_empty_view, binding.root, false)
        binding.root.addView(emptyView)
        val emptyBinding = IconTitleBinding.bind(emptyView)
        emptyBinding.titleText.text = getString(R.string.kt_goods_invalid)
        emptyBinding.iconImage.setImageResource(R.mipmap.kt_ic_no_content)
    }

    /**
     * The first detail request is made here rather than in onViewCreated.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        loadGoodsDetail()
    }

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener { loadGoodsDetail() }
        binding.btnShareToWx.setOnClickListener {
            shareFragment.shareToWx()
            trackerViewModel.reportText("detailShareToWx", goodsId)
        }
        binding.btnShareToWxTimeline.setOnClickListener {
            shareFragment.shareToWx()
            trackerViewModel.reportText("detailShareToWxMoments", goodsId)
        }
    }

    private fun bindShareFragment(detail: GoodsDetail) {
        shareFragment.updateGoodsDetail(detail)
    }
}
