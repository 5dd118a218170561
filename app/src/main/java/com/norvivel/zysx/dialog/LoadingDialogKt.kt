/*
 * Both functions build a LoadingDialog.Builder, run the caller's block on it, and show the dialog.
 */
@file:JvmName("LoadingDialogKt")

package com.norvivel.zysx.dialog

import androidx.fragment.app.FragmentActivity

fun showLoadingDialog(fragmentActivity: FragmentActivity, block: LoadingDialog.Builder.() -> Unit = {}):LoadingDialog {
    return LoadingDialog.Builder(fragmentActivity).apply(block).show()
}

/**
 * Keeps this extension's JVM name apart from the top-level function.
 */
@JvmName("showLoadingDialogOf")
fun FragmentActivity.showLoadingDialog(block: LoadingDialog.Builder.() -> Unit = {}): LoadingDialog =
    showLoadingDialog(this, block)
