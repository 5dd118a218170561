/*
 * Switches among three states: a progress indicator while loading, a retry text on error, and an
 * image decoded from a Base64 string.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.loadAny
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.LayoutVerificationCodeBinding

class VerificationCodeView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val binding: LayoutVerificationCodeBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_verification_code, this)
        binding = LayoutVerificationCodeBinding.bind(this)
    }

    fun showError() {
        // setLoading(false) only hides the progress and re-enables the view, so each state method
        // then sets the image and retry visibility itself.
        setLoading(false)
        binding.iv.visibility = View.GONE
        binding.tvRetry.visibility = View.VISIBLE
    }

    fun setImage(base64: String) {
        setLoading(false)
        binding.iv.visibility = View.VISIBLE
        binding.tvRetry.visibility = View.GONE
        // The string is decoded to raw bytes before Coil loads them; malformed Base64 makes decode
        // throw IllegalArgumentException.
        binding.iv.loadAny(Base64.decode(base64.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.iv.visibility = View.GONE
            binding.tvRetry.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            isEnabled = false
        } else {
            binding.progress.visibility = View.GONE
            isEnabled = true
        }
    }
}
