package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that cannot be pressed again while its request is loading. */
class LoadingButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    fun setLoading(loading: Boolean) {
        isEnabled = !loading
    }
}
