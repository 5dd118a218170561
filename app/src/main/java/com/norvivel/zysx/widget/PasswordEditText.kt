package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The trade password field of PasswordDialog (its layout makes it a 6-digit number password). */
class PasswordEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
