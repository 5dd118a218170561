/*
 * show copies the current remark, with null becoming empty, and the listener onto a new instance,
 * then adds it through a fragment transaction. onViewCreated puts the remark into the field and
 * keeps a length counter in step with each edit. Sure passes the field's text back and closes.
 * Cancel closes without calling back. Neither value survives recreation, so a restored instance
 * closes in onCreate.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ext.dpToPxApp
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogRemarkBinding

/**
 * Edits the remark of a payment or collection code, starting from the current one; sure hands the text back.
 */
class RemarkDialog : DialogFragment() {

    companion object {
        /** Only the upper figure of the character counter. */
        private const val MAX_LENGTH = 20

        /**
         * A null remark becomes "", so the field and the counter always start from a non-null
         * string.
         */
        fun show(activity: FragmentActivity, remark: String?, listener: (remark: String) -> Unit): DialogFragment {
            val dialog = RemarkDialog()
            dialog.remark = remark ?: ""
            dialog.listener = listener
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, RemarkDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Like listener, this is only held in memory, so it reverts to "" on a recreated instance.
     */
    var remark: String = ""
    var listener: ((remark: String) -> Unit)? = null

    lateinit var binding: DialogRemarkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TopDialog_DialogFragment)
        // A restored instance has no callback, so it is closed rather than left open.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = dpToPxApp(300)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = DialogRemarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher is set before setText, so the initial text also passes through it. For
        // example, a remark of "abc" passes 3 and 20 to R.string.x_y.
        binding.etRemark.doAfterTextChanged {
            // A null Editable counts as length 0.
            binding.tvNumber.text = getString(R.string.x_y, it?.length ?: 0, MAX_LENGTH)
        }
        binding.etRemark.setText(remark)
        // This sets the counter directly from the remark's length.
        binding.tvNumber.text = getString(R.string.x_y, remark.length, MAX_LENGTH)
        binding.btnSure.setOnClickListener {
            // The text goes back untrimmed and may be empty; unlike PasswordDialog, no check stops
            // it here.
            listener?.invoke(binding.etRemark.text.toString())
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            // Cancel closes without invoking the listener.
            dismissAllowingStateLoss()
        }
    }
}
