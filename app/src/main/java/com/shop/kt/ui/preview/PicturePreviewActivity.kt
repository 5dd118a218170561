/*
 * Shows a full-screen, swipeable preview of pictures passed in through the intent, optionally with
 * one extra bitmap fetched over a Binder. onCreate builds the final list and checks the start
 * index. It then gives a copy of the list to PicturePreviewAdapter on a ViewPager2 and sends page
 * changes to a PageChangeListener that holds this activity. The page counter and close button are
 * pushed below the status bar because the window is laid out behind it. The save button runs
 * savePicture in the lifecycle scope, so that coroutine is cancelled when the activity is
 * destroyed.
 */
package com.shop.kt.ui.preview

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.KtSdk
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import com.shop.kt.bean.PicturePreviewBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kt.bitmap.IRemoteBitmap
import kt.preview.PageChangeListener
import kt.preview.PicturePreviewAdapter
import kt.preview.savePicture
import ui.ClickUtils

/**
 * 图片预览页
 */
@Route(path = "/kt/picturePreview")
class PicturePreviewActivity : KtBaseActivity() {

    /**
     * Read from the "list" extra and null when that extra is absent; onCreate may create it just
     * to hold the Binder bitmap.
     */
    @Autowired(name = "list")
    @JvmField
    var pictureList: ArrayList<PicturePreviewBean>? = null

    /**
     * Zero-based page shown first; onCreate resets it to DEFAULT_INDEX when it falls outside the
     * list.
     */
    @Autowired(name = "index")
    @JvmField
    var startIndex: Int = 0

    /**
     * 通过 Binder 传入的图片
     */
    private var currentBitmap: Bitmap? = null

    val viewPager2 by lazy { findViewById<ViewPager2>(R.id.view_pager2) }

    val tvIndex by lazy { findViewById<TextView>(R.id.tv_index) }

    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    private val tvSavePic by lazy { findViewById<TextView>(R.id.tv_save_pic) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_picture_preview)

        // 若传入了图片的 Binder，则取出图片并插入到列表的指定位置
        val remoteBitmap = intent?.extras?.getBinder("bitmapBinder")
        if (remoteBitmap != null) {
            val chosenBitmap = IRemoteBitmap.Stub.asInterface(remoteBitmap)
            try {
                // If the Binder call throws RemoteException, currentBitmap stays null and nothing
                // is inserted into the list.
                currentBitmap = chosenBitmap.bitmap
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            if (currentBitmap != null) {
                if (pictureList == null) pictureList = ArrayList()
                val chosenPosition = intent.getIntExtra("bitmapIndex", DEFAULT_INDEX)
                // Inserting shifts later entries right: with three pictures and bitmapIndex 1, the
                // bitmap becomes the second page and the old second picture the third.
                pictureList!!.add(
                    chosenPosition,
                    PicturePreviewBean(bitmap = currentBitmap)
                )
            }
        }

        // With nothing to show the activity finishes, but the click listeners and window setup
        // below still run.
        if (pictureList.isNullOrEmpty()) {
            finish()
        } else {
            // Out-of-range indexes fall back to the first page, not the nearest valid one: with 4
            // pictures, both -1 and 4 become 0.
            if (startIndex < 0) {
                startIndex = DEFAULT_INDEX
            } else if (startIndex >= pictureList!!.size) {
                startIndex = DEFAULT_INDEX
            }
            // Setting the limit to the list size keeps every page attached, so swiping back does
            // not rebind its image.
            viewPager2.offscreenPageLimit = pictureList!!.size
            tvIndex.text = getString(
                R.string.kt_backslash,
                startIndex + 1,
                pictureList!!.size
            )
            viewPager2.adapter = PicturePreviewAdapter(this, pictureList?.toMutableList())
            viewPager2.setCurrentItem(startIndex, false)
            viewPager2.registerOnPageChangeCallback(PageChangeListener(this))

            // Adds the platform status_bar_height dimension to the existing top margin because the
            // content is drawn under the transparent status bar.
            tvIndex.layoutParams = (tvIndex.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin += KtSdk.instance.context.run {
                    resources.getDimensionPixelSize(
                        resources.getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android"
                        )
                    )
                }
            }

            ivClose.layoutParams = (ivClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin += KtSdk.instance.context.run {
                    resources.getDimensionPixelSize(
                        resources.getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android"
                        )
                    )
                }
            }
        }

        bindClickListeners()

        // 状态栏颜色
        window.run {
            statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 布局延伸到状态栏下方
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    private fun bindClickListeners() {
        ivClose.setOnClickListener { finish() }
        ClickUtils.setOnClick(tvSavePic) {
            lifecycleScope.launch(
                block = { savePicture() }
            )
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }

}
