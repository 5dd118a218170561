/*
 * Shows a goods item's pictures in a three-column grid, where a tap toggles an item's selection,
 * and keeps the share text in step with the detail and the purchase link. updateGoodsDetail writes
 * through binding, so it must run after onCreateView; it rebuilds the list with the poster entry
 * first. checkPurchaseUrl fetches the link and caches it in purchaseUrl. loadPosterBitmap lays out
 * the view from createShareLayout off-screen and draws it into a bitmap. savePictures checks the
 * link only when the poster is selected, writes each selected picture and shows one toast for the
 * whole batch.
 */
package kt.share2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.model.ApiResult2
import app.model.GoodsDetail
import app.model.GoodsImage
import app.picture.coil.BitmapUtils2
import app.picture.coil.PermissionUtils
import app.toast.ImageSaver
import app.request.RequestLauncher
import com.shop.kt.R
import com.shop.kt.bean.GoodsAuthBean
import com.shop.kt.ui.detail.GoodsDetailActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kt.binding.GoodsShareBinding
import kt.dialog.GoodsAuthDialog
import kt.share.GoodsShareView
import kt.viewmodel.GoodsAuthViewModel
import kt.viewmodel.PurchaseUrlRequest
import kt.viewmodel.ThreePartyAuthRequest
import ui.fenToYuan
import ui.showToast

/**
 * The share part of the goods detail: the goods' pictures to pick (the first one is the poster with the purchase
 * link's QR code), the share text, copy and save. The purchase link is fetched on the first copy, save or share.
 */
class GoodsShareFragment : Fragment() {

    /**
     * Set in onCreateView. updateGoodsDetail and checkPurchaseUrl write through it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GoodsShareBinding

    val adapter = GoodsImageAdapter()

    private var detail: GoodsDetail? = null

    /**
     * Stays empty until checkPurchaseUrl gets a link; while empty, it is left out of the share
     * text and each check makes a new request.
     */
    private var purchaseUrl = ""

    private val purchaseViewModel: GoodsAuthViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GoodsShareBinding.bind(inflater.inflate(R.layout.kt_fragment_goods_share, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // The item's flag is flipped in place and only that cell is redrawn; the poster entry can
        // be deselected like any other.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.data[position].selected = !adapter.data[position].selected
            adapter.notifyItemChanged(position)
        }
        binding.tvCopy.setOnClickListener {
            lifecycleScope.launch { CopyTextSuspendLambda(binding.tvShareTxt, this@GoodsShareFragment).copyText() }
        }
        binding.tvSave.setOnClickListener { lifecycleScope.launch { savePictures(this@GoodsShareFragment) } }
        purchaseViewModel.goodsAuth.observe(viewLifecycleOwner) { bean ->
            val type = detail?.type
            if (bean != null && type != null) GoodsAuthDialog.show(requireActivity(), type, bean, null)
        }
    }

    fun updateGoodsDetail(detail: GoodsDetail) {
        this.detail = detail
        val images = detail.goodsGalleryUrls.orEmpty().map { GoodsImage(it) }
        // The poster entry is built from the thumbnail, placed first and selected by default, so a
        // save with no changes writes the poster. Gallery URLs follow in order, and a null gallery
        // leaves just the poster.
        adapter.setList(listOf(GoodsImage(detail.goodsThumbnailUrl, isQrCode = true, selected = true)) + images)
        binding.tvShareTxt.text = shareText()
    }

    private fun shareText(): String {
        val detail = detail ?: return ""
        val price = getString(R.string.kt_rmb, detail.finalPrice.fenToYuan())
        // Empty parts are dropped before joining. For example, a name, a price and no link yet
        // give two lines; once the link is fetched it becomes the third line.
        return listOf(detail.goodsName, price, purchaseUrl).filter { it.isNotEmpty() }.joinToString("\n")
    }

    fun shareToWx() {
        lifecycleScope.launch { shareImage(this@GoodsShareFragment) }
    }

    /**
     * True once the purchase link is known (it then stands in the share text). An unauthorized platform (5004)
     * opens its authorization; other failures show [errRes].
     */
    suspend fun checkPurchaseUrl(@StringRes errRes: Int): Boolean {
        if (purchaseUrl.isNotEmpty()) return true
        val detail = detail ?: return false
        val goodsId = (requireActivity() as GoodsDetailActivity).goodsId
        // Suspends until the request resumes the continuation handed to PurchaseUrlRequest. The
        // host activity must be a GoodsDetailActivity, or the cast throws.
        val result = suspendCancellableCoroutine<ApiResult2<GoodsAuthBean>> { continuation ->
            RequestLauncher.launchSuspend(purchaseViewModel,
                PurchaseUrlRequest(goodsId, detail.type, "", (requireActivity() as GoodsDetailActivity).goodsType, continuation))
        }
        // The short link is preferred, and the full link is used only when the short one is empty.
        // A non-success result or missing data gives an empty url.
        val url = (result as? ApiResult2.Success)?.data?.let { it.shortUrl.ifEmpty { it.url } }.orEmpty()
        if (url.isNotEmpty()) {
            purchaseUrl = url
            binding.tvShareTxt.text = shareText()
            return true
        }
        // Error code 5004 launches the third-party authorization request in place of the toast.
        // Either way the method returns false, so the caller stops.
        if (result is ApiResult2.Error && result.exception.errCode == 5004) {
            RequestLauncher.launchRequest(purchaseViewModel, ThreePartyAuthRequest(detail.type, purchaseViewModel))
        } else {
            showToast(errRes)
        }
        return false
    }

    /** The poster: the goods, its price and the purchase link's QR code. */
    suspend fun createShareLayout(): View {
        // Requires a loaded detail, since the !! throws before updateGoodsDetail has run. An image
        // load that returns null leaves that picture unset. The QR code is drawn from purchaseUrl
        // as it stands, so callers check the link first.
        val detail = detail!!
        val view = GoodsShareView(requireContext(), null)
        view.setData(detail)
        BitmapUtils2.loadBitmapDrawable(requireContext(), detail.goodsThumbnailUrl)?.let { view.setGoodsBitmap(it.bitmap) }
        BitmapUtils2.loadBitmapDrawable(requireContext(), detail.shopPlatformImage)?.let { view.setFromIcon(it) }
        view.showQrCode(null, purchaseUrl)
        return view
    }

    companion object {
        suspend fun checkPurchaseUrl(fragment: GoodsShareFragment, @StringRes errRes: Int): Boolean =
            fragment.checkPurchaseUrl(errRes)

        /** The poster drawn at the screen's width. */
        suspend fun loadPosterBitmap(fragment: GoodsShareFragment): Bitmap? {
            val view = CreateShareLayoutReference(fragment).invoke()
            val width = fragment.resources.displayMetrics.widthPixels
            // The width is fixed to the screen width while the height is unspecified, so the
            // poster is as tall as its content needs. The layout call then gives the unattached
            // view its size, which drawing requires.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // Bitmap.createBitmap throws on a zero dimension, so an empty layout returns null
            // instead, and savePictures counts that as a failure.
            if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}

/** Saves the selected pictures (the poster for the QR one) to the gallery. */
private suspend fun savePictures(fragment: GoodsShareFragment) {
    val selected = fragment.adapter.data.filter { it.selected }
    if (selected.isEmpty()) {
        showToast(R.string.kt_please_select_picture)
        return
    }
    // Without the storage permission the method returns quietly, with no toast.
    if (!PermissionUtils.checkWriteStoragePermission(fragment.requireActivity())) return
    // The link is needed only when the poster is selected. A failed check shows kt_save_image_fail
    // itself and stops before anything is written.
    if (selected.any { it.isQrCode } && !fragment.checkPurchaseUrl(R.string.kt_save_image_fail)) return
    var saved = true
    for (image in selected) {
        val ok = if (image.isQrCode) {
            GoodsShareFragment.loadPosterBitmap(fragment)?.let { ImageSaver.saveToGallery(fragment.requireActivity(), it, false) }
        } else {
            image.save(fragment)
        }
        // The loop still saves the remaining pictures after a failure, but one failure makes the
        // batch report failure; a null result counts as false.
        saved = saved && ok == true
    }
    showToast(if (saved) R.string.kt_save_image_success else R.string.kt_save_image_fail)
}
