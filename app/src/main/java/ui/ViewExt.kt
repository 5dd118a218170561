package ui

import android.content.Context
import android.view.View
import app.toast.ThrottledClickListener

/** Sets a click listener that drops repeated taps (app.toast.ThrottledClickListener). */
fun View.setClickListener(block: (View) -> Unit) = setOnClickListener(ThrottledClickListener(block))

/** The same conversions in the forms the SDK's screens call them. */
fun Int.dpToPx(): Int = dpToPx(this)

val Int.dpToPx: Int
    get() = dpToPx(this)

fun Int.fenToYuan(): String = fenToYuan(this)

fun Int.fen2Yuan(): String = fenToYuan(this)

val Context.isActivityAlive: Boolean
    get() = isActivityAlive()
