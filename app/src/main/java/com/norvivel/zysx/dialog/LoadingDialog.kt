/*
 * Shows a 70dp square loading dialog whose back and outside-touch behavior comes from a Builder.
 * Builder.show attaches itself to a new LoadingDialog before committing, and onStart reads the two
 * flags from it. onCreate closes an instance that has no builder, as happens when the system
 * rebuilds the fragment.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ext.dpToPxApp
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    class Builder(val activity: FragmentActivity) {

        /**
         * By default, back closes the dialog and outside touches are ignored.
         */
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = false


        fun isCancelable(): Boolean {
            return cancelable
        }

        fun isCanceledOnTouchOutside(): Boolean {
            return canceledOnTouchOutside
        }

        fun show(): LoadingDialog {
            val dialog = LoadingDialog()
            // Must be set before the commit so the lateinit field is ready when onCreate checks
            // it.
            dialog.builder = this
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, LoadingDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }

    }

    lateinit var builder: Builder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.TopDialog_DialogFragment
        )
        if (!::builder.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                attributes = attributes.apply {
                    width = dpToPxApp(70)
                    height = dpToPxApp(70)
                }
            }
            setCancelable(builder.isCancelable())
            setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // Inflated without a parent; the window size comes from onStart, not from layout params.
        val binding = DialogLoadingBinding.inflate(inflater)
        return binding.root
    }

}
