package ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import coil.request.Disposable
import com.shop.kt.R

// The helpers in the forms the SDK's screens (search, money, orders) call them.

/**
 * Hides the soft keyboard of [activity]'s window.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
}

/**
 * The colour value of [id], for a fragment that is attached.
 */
fun Fragment.resolveColor(@ColorRes id: Int): Int = getColorCompat(id)

fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

/** Loads [url] into [imageView] with [placeholder] as placeholder, error and fallback image. */
fun loadImage(imageView: ImageView, url: String?, placeholder: Int = R.color.kt_ee): Disposable =
    imageView.loadImage(url, 0f, placeholder)

fun Int.spToPx(): Int = spToPx(this)

/** This amount in fen as kt_rmb text, its first character sized [fontSp] (formatYuanSpan). */
fun Int.formatYuanSpan(fontSp: Int = 11): CharSequence = formatYuanSpan(this, fontSp)

/** Sets a click listener that drops repeated taps. */
fun View.setOnDebouncedClick(block: (View) -> Unit) = setClickListener(block)

object ClickUtils {
    /** Sets a click listener on [view] that drops repeated taps. */
    fun setOnClick(view: View, block: (View) -> Unit) = view.setClickListener(block)
}
