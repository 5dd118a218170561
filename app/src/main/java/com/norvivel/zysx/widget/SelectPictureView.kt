/*
 * A tap area with a fixed aspect ratio that lets the user pick one picture, hands the file to
 * block, and shows the returned url. Each click cancels the previous pick job and starts a new one
 * in the view's lifecycle scope, so block must be set before the user taps.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.LayoutSelectPicBinding
import com.norvivel.zysx.utils.SelectPictureUtils
import app.ext.setClickAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class SelectPictureView(
    context: Context,
    attrs: AttributeSet?,
) : AspectFrameLayout(context, attrs) {
    private val ratioWidth: Int
    private val ratioHeight: Int
    private val binding: LayoutSelectPicBinding

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SelectPictureView).apply {
            // Both default to 0, and the flag passed to selectPictures is true only when both are
            // nonzero.
            ratioWidth = getInt(R.styleable.SelectPictureView_ratio_width, 0)
            ratioHeight = getInt(R.styleable.SelectPictureView_ratio_height, 0)
            recycle()
        }
        setBackgroundResource(R.drawable.region_add_pic)
        setAspectRatio(355, 125)
        inflate(context, R.layout.layout_select_pic, this)
        binding = LayoutSelectPicBinding.bind(this)
        binding.root.setClickAction {
            click()
        }
    }

    var url: String? = null
    var block: (suspend File.() -> String?)? = null
    var job: Job? = null

    // The accessor forms the store form calls.
    @JvmName("urlOf")
    fun getUrl(): String? = url

    /**
     * Wraps a plain (File) function as the receiver lambda that block stores; the JVM name keeps
     * it apart from the property's generated setter.
     */
    @JvmName("blockOf")
    fun setBlock(block: suspend (File) -> String?) {
        this.block = { block(this) }
    }

    private fun click() {
        job?.cancel()
        // Without a lifecycle owner nothing is launched and job becomes null.
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val activity = context as? FragmentActivity ?: return@launch
            val result = SelectPictureUtils.selectPictures(
                activity, 1,
                ratioWidth != 0 && ratioHeight != 0, ratioWidth, ratioHeight
            )
            if (result.isNullOrEmpty()) return@launch
            // A null block, or a null result from it, leaves url and the shown image unchanged.
            url = block?.invoke(result[0]) ?: return@launch
            binding.ivPic.load(url)
            binding.ivPic.visibility = View.VISIBLE
            binding.ivAdd.visibility = View.GONE
        }
    }
}
