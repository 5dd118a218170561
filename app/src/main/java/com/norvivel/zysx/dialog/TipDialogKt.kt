/*
 * Builds a TipDialogBuilder, applies the caller's configuration block, then shows it.
 */
package com.norvivel.zysx.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

fun showTipDialog(fragmentActivity: FragmentActivity, block: TipDialog.TipDialogBuilder.() -> Unit): DialogFragment {
    val builder = TipDialog.TipDialogBuilder(fragmentActivity)
    builder.apply(block)
    return builder.show()
}

/**
 * The extension compiles to the same static signature as the function above, so it needs its own
 * JVM name.
 */
@JvmName("showTipDialogOf")
fun FragmentActivity.showTipDialog(block: TipDialog.TipDialogBuilder.() -> Unit): DialogFragment =
    showTipDialog(this, block)
