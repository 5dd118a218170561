package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image view of the data packet and store cards (their layouts give it a fixed or wrapped size). */
class AspectImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
