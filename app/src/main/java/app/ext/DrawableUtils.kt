package app.ext

import android.content.Context
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object DrawableUtils {
    /** The selected icon while the view is selected (a tab), the normal one otherwise. */
    fun createStateListDrawable(context: Context, @DrawableRes selected: Int, @DrawableRes normal: Int): StateListDrawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, selected))
            addState(intArrayOf(), ContextCompat.getDrawable(context, normal))
        }
    }
}
