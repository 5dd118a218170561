package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the update dialog. */
class AspectLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
