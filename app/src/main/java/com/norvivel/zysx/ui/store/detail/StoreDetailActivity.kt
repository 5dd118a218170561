/*
 * Shows one store's details. The id from the route is fetched once on create and again on each
 * pull-to-refresh through AppViewModel. Each non-null response is stored and rendered by show. The
 * navigate and phone actions read that stored store, and tapping a picture opens the preview with
 * the whole gallery.
 */
package com.norvivel.zysx.ui.store.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.formatDecimal2
import app.ext.loadRounded
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayoutManager
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityStoreDetailBinding
import com.norvivel.zysx.ui.preview.PicturePreviewAdapter
import com.norvivel.zysx.ui.store.StoreLabelAdapter
import com.norvivel.zysx.utils.TimeUtils
import com.norvivel.zysx.viewmodel.AppViewModel
import router.Router

/**
 * One store (getExperienceShop): cover, name, open or closed, stars, labels, address, the distance the list gave,
 * navigation (the map screen), a call to its contact and its pictures (tap: the picture preview).
 */
@Route(path = "/app/storeDetail")
class StoreDetailActivity : BaseActivity() {

    /**
     * Route parameter, reused by every fetch, including refreshes.
     */
    @JvmField
    @Autowired
    var id = ""

    /**
     * Distance supplied by the caller; the detail response never changes it.
     */
    @JvmField
    @Autowired
    var distance = 0.0

    lateinit var binding: ActivityStoreDetailBinding

    private val appViewModel by viewModels<AppViewModel>()

    /**
     * Null until the first response arrives, so the navigate and phone taps do nothing before
     * then.
     */
    private var storeBean: StoreBean? = null

    private val imageAdapter = PicturePreviewAdapter(null)

    override fun initTitle(): TitleBean = TitleBean(R.string.store_detail)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreDetailBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        binding.recyclerViewLabels.layoutManager = FlexboxLayoutManager(this)
        // Pictures are laid out in three columns.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = imageAdapter
        // Only pull-to-refresh is enabled; a refresh reloads the same id.
        binding.layoutRefresh.setEnableLoadMore(false)
        binding.layoutRefresh.setOnRefreshListener { appViewModel.getStoreDetail(id) }
        binding.tvNavigate.setOnClickListener { storeBean?.let { Router.toStoreMap(it) } }
        binding.tvPhone.setOnClickListener {
            val bean = storeBean ?: return@setOnClickListener
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.contact}")))
        }
        imageAdapter.setOnItemClickListener { _, _, position ->
            Router.toPicturePreview(position, ArrayList(imageAdapter.data))
        }
        appViewModel.storeDetailLiveData.observe(this) {
            // The refresh indicator stops on every emission, including null; a null response
            // leaves the last shown store in place.
            binding.layoutRefresh.finishRefresh()
            if (it != null) show(it)
        }
        // Initial load; the observer above renders the result.
        appViewModel.getStoreDetail(id)
    }

    private fun show(bean: StoreBean) {
        storeBean = bean
        binding.ivStore.loadRounded(bean.cover?.src)
        binding.tvName.text = bean.name
        binding.tvState.setText(
            if (TimeUtils.isInBusinessHours(bean.opened_at, bean.closed_at)) R.string.in_business else R.string.out_business
        )
        binding.viewStar.count = bean.rating
        binding.tvScore.text = getString(R.string.store_star, bean.rating.toString())
        // Each comma-separated part becomes one label, e.g. "wifi,parking" gives two labels.
        binding.recyclerViewLabels.adapter = StoreLabelAdapter(bean.business.split(",").toMutableList())
        binding.tvAddress.text = bean.location
        binding.tvDetailAddress.text = getString(R.string.store_location, bean.address)
        binding.tvDistance.text = getString(R.string.store_distance, formatDecimal2(distance))
        // Null images give an empty list, which clears the grid.
        imageAdapter.setList(bean.images.orEmpty().map { it.src })
    }
}
