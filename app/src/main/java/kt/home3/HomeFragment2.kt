/*
 * Home screen fragment that inflates its binding and, once the view exists, requests every home
 * config channel from HomeViewModel. Banner channels go through bindBanner. It hides the container
 * when no item list comes back; otherwise it sorts the items, sets the adapter and styles the
 * banner. Other channels go to handler objects that receive this fragment. Banner and icon taps
 * send the item url to Analytics and report "homeFunction.<area>.<index>.<dataId>" through
 * ReportViewModel.
 */
package kt.home3

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.shop.kt.bean.CacheChannel
import com.shop.kt.bean.CacheChannel.FUNCTION_A
import com.shop.kt.bean.CacheChannel.FUNCTION_B
import com.shop.kt.bean.CacheChannel.FUNCTION_C
import com.shop.kt.bean.CacheChannel.FUNCTION_E
import com.shop.kt.bean.CacheChannel.FUNCTION_F
import com.shop.kt.bean.CacheChannel.FUNCTION_G
import com.shop.kt.bean.CacheChannel.HOME_BANNER
import com.shop.kt.bean.CacheChannel.HOME_FUNCTION_AREA
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import kt.base.BaseEventFragment
import kt.binding.HomeBinding
import kt.cloud.HomeViewModel
import kt.share.GridSpacingDecoration
import kt.viewmodel.ReportViewModel
import app.model.FunctionItem
import ui.RoundOutlineProvider
import ui.dpToPx
import ui.loadImage

class HomeFragment2 : BaseEventFragment() {
    companion object {
        var spanCount = 2
    }

    lateinit var binding: HomeBinding
    val homeViewModel by viewModels<HomeViewModel>()
    val trackViewModel by viewModels<ReportViewModel>()
    /**
     * Created on first access and then reused for the fragment's lifetime.
     */
    val itemDecoration by lazy { GridSpacingDecoration(8.dpToPx(), 5.dpToPx()) }

    /**
     * HOME_BANNER and FUNCTION_F get a 5 dp corner radius, and FUNCTION_B a scroll time of 300.
     */
    fun setupBanners() {
        bindBanner(HOME_BANNER, binding.layoutBannerContainer, binding.banner, radius = 5.dpToPx().toFloat())
        homeViewModel.loadConfig(HOME_FUNCTION_AREA, HomeFunctionAreaHandler(this))
        homeViewModel.loadConfig(FUNCTION_A, HomeFunctionAHandler(this))
        bindBanner(FUNCTION_B, binding.layoutFunctionB, binding.bannerB, scrollTime = 300)
        homeViewModel.loadConfig(FUNCTION_C, HomeFunctionCHandler(this))
        homeViewModel.loadConfig(FUNCTION_E, HomeFunctionEHandler(this))
        bindBanner(FUNCTION_F, binding.layoutFunctionF, binding.bannerF, radius = 5.dpToPx().toFloat())
        homeViewModel.loadConfig(FUNCTION_G, HomeFunctionGHandler(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is initialised before any channel is requested.
        setupBanners()
    }

    /**
     * Sorts the list in place, shows the container, and sets a new adapter, indicator and click
     * listener on every call.
     */
    @Suppress("UNCHECKED_CAST")
    fun showBanner(config: CacheChannel, list: ArrayList<FunctionItem>, group: ViewGroup, banner: Banner<*, *>, radius: Float, scrollTime: Int) {
        if (list.size > 1) {
            list.sortWith(BeanPriorityComparator())
        }
        group.visibility = View.VISIBLE
        // The next line casts away the banner's wildcard types so that setAdapter accepts this
        // FunctionItem adapter.
        val adapter = HomeBannerImageAdapter(list)
        (banner as Banner<Any?, BannerAdapter<Any?, *>>).setAdapter(adapter as BannerAdapter<Any?, *>)
        banner.setIndicator(CircleIndicator(requireContext()))
        (banner as Banner<Any?, *>).setOnBannerListener { data, position -> trackBannerClick(config, data, position) }
        // A radius of 0 leaves the outline alone.
        if (radius != 0f) {
            banner.outlineProvider = RoundOutlineProvider(radius)
            banner.clipToOutline = true
        }
        banner.setIntercept(false)
        // 0 keeps the banner's default scroll time
        if (scrollTime != 0) {
            banner.setScrollTime(scrollTime)
        }
    }

    /**
     * Throws if data is not a FunctionItem. For example, FUNCTION_B at position 2 with dataId 7
     * reports "homeFunction.b.2.7". A channel outside the when gives an empty segment, such as
     * "homeFunction..2.7".
     */
    fun trackBannerClick(config: CacheChannel, data: Any?, position: Int) {
        data as FunctionItem
        Analytics.handleClick(data.url)
        val event = when (config) {
            HOME_BANNER -> "banner"
            FUNCTION_B -> "b"
            FUNCTION_C -> "c"
            FUNCTION_F -> "f"
            else -> ""
        }
        trackViewModel.reportText("homeFunction.$event.$position.${data.dataId}")
    }

    fun bindFunctionIcon(view: ImageView, item: FunctionItem, area: String, index: Int, radius: Float = 0f) {
        view.loadImage(item.image, radius = radius)
        view.setOnClickListener {
            trackFunctionClick(item, area, index, it)
        }
    }

    /**
     * Converts an Int radius to Float, then delegates to bindFunctionIcon.
     */
    fun loadFunctionIcon(view: ImageView, item: FunctionItem, area: String, index: Int, radius: Int = 0) =
        bindFunctionIcon(view, item, area, index, radius.toFloat())

    /**
     * Uses the same report format as banner clicks, but with the caller's area name.
     */
    fun trackFunctionClick(item: FunctionItem, area: String, index: Int, view: View?) {
        Analytics.handleClick(item.url)
        trackViewModel.reportText("homeFunction.$area.$index.${item.dataId}")
    }

    fun bindBanner(config: CacheChannel, group: ViewGroup, banner: Banner<*, *>, radius: Float = 0f, scrollTime: Int = 0) {
        homeViewModel.loadConfig(config) {
            // A missing list, or one that is not an ArrayList, hides the group. The return value
            // is the Unit from setVisibility.
            val list = it.getFunctions(config) as? ArrayList ?: return@loadConfig group.setVisibility(View.GONE)
            showBanner(config, list, group, banner, radius, scrollTime)
        }
    }
}
