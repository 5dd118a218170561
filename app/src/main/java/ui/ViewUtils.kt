package ui

import android.content.Context
import androidx.annotation.ColorRes

/** The view helpers in the object form some SDK callers use. */
object ViewUtils {
    fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)
}
