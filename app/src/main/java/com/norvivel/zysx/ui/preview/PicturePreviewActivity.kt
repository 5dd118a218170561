/*
 * Shows a list of image URLs full screen as swipeable ViewPager2 pages, starting at a given page,
 * with a one-based position counter, a close button and a save button. The index and list fields
 * are read in initView, so they must be set before onCreate runs. The save button loads the image
 * of the page on screen and hands its bitmap to ImageUtils for storage.
 */
package com.norvivel.zysx.ui.preview

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityPicturePreviewBinding
import com.norvivel.zysx.utils.BitmapUtils
import com.norvivel.zysx.utils.ImageUtils
import com.norvivel.zysx.utils.StatusBarUtils
import app.ext.showToastRes
import kotlinx.coroutines.launch

@Route(path = "/app/picturePreview")
class PicturePreviewActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPicturePreviewBinding

    /**
     * Zero-based start page; initView resets any value outside the list to 0.
     */
    @JvmField
    @Autowired
    var index = 0

    /**
     * One image URL per page; a null or empty list closes the screen at once.
     */
    @JvmField
    @Autowired
    var list: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against decorView without attaching; setContentView then makes the root the
        // content.
        binding = ActivityPicturePreviewBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        // initView may call finish and return, but finish does not stop onCreate, so listeners and
        // status bar setup still run.
        initView()
        initListener()
        StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT)
        StatusBarUtils.setFullScreen(this)
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvSavePic.setOnClickListener {
            save()
        }
    }

    private fun initView() {
        val picArray = list
        if (picArray.isNullOrEmpty()) {
            finish()
            return
        }
        // Example: index 5 with 3 pictures becomes 0, not 2; index -1 also becomes 0.
        if (index < 0) {
            index = 0
        } else if (index >= picArray.size) {
            index = 0
        }
        binding.viewPager2.apply {
            // Keeps every page alive; the size is at least 1 here, which ViewPager2 requires.
            offscreenPageLimit = picArray.size
        }
        // Example: index 0 of 3 pictures passes 1 and 3 to the ds_xxx format.
        binding.tvIndex.text = getString(R.string.ds_xxx, index + 1, list!!.size)
        binding.viewPager2.adapter = PicturePreviewAdapter(list?.toMutableList())
        binding.viewPager2.setCurrentItem(index, false)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tvIndex.text = getString(R.string.ds_xxx, position + 1, list!!.size)
            }
        })
        // 设置全面屏状态栏边距
        val params = binding.tvIndex.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the layout's existing margin, so the close icon and counter sit below a
        // transparent status bar.
        params.topMargin += StatusBarUtils.getStatusBarHeight()
        binding.tvIndex.layoutParams = params
        val params2 = binding.ivClose.layoutParams as ViewGroup.MarginLayoutParams
        params2.topMargin += StatusBarUtils.getStatusBarHeight()
        binding.ivClose.layoutParams = params2
    }

    private fun save() {
        if (list.isNullOrEmpty()) {
            return
        }
        // currentItem indexes the same list the adapter was built from, so it names the picture on
        // screen.
        val url = list!![binding.viewPager2.currentItem]
        lifecycleScope.launch {
            val drawable = BitmapUtils.loadDrawable(this@PicturePreviewActivity, url) as BitmapDrawable?
            if (drawable == null || drawable.bitmap == null) {
                // Shown when loading yields no drawable or no bitmap; nothing is saved.
                showToastRes(R.string.string_ff2a20_str_ff7700)
                return@launch
            }
            ImageUtils.saveToMediaStore(this@PicturePreviewActivity, drawable.bitmap)
        }
    }
}
