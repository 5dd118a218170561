/*
 * Shows a small centered dialog for typing a short label, counts its characters as the user types,
 * and hands the text to a callback. show stores the callback on the new instance before adding it.
 * That field is not saved, which onCreate handles. Confirming an empty field shows a toast; any
 * other text goes to the callback and the dialog closes, while cancel just closes it.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ext.dpToPxApp
import app.ext.showToastRes
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogLabelBinding

class LabelDialog : DialogFragment() {

    companion object {
        /**
         * Used only as the right-hand number of the counter; this code does not cut off longer
         * text.
         */
        private const val MAX_LENGTH = 5

        fun show(activity: FragmentActivity,listener:(text:String )-> Unit): DialogFragment {
            val dialog = LabelDialog()
            dialog.listener = listener
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, LabelDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Held in memory only, so it is null in any instance the system recreates.
     */
    var listener: ((text:String) -> Unit)? = null

    lateinit var binding: DialogLabelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.TopDialog_DialogFragment
        )
        // A restored instance has no callback, so it is closed rather than left open.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                attributes = attributes.apply {
                    gravity = Gravity.CENTER
                    width = dpToPxApp(238)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            setCancelable(true)
            // Both back and a tap outside close this dialog.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the counter at zero before the text watcher is attached.
        binding.tvNumber.text = getString(R.string.x_y, 0, MAX_LENGTH)
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = DialogLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListener() {
        binding.btnSure.setOnClickListener {
            sure()
        }

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.etLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Counts UTF-16 chars, so typing "abc" formats x_y with 3 and 5.
                val length = text.length
                binding.tvNumber.text = getString(R.string.x_y, length, MAX_LENGTH)
            }

        })
    }


    private fun sure() {
        val string = binding.etLabel.text.toString()
        // Only a truly empty field is refused; spaces are not trimmed and pass through.
        if (string.isEmpty()) {
            showToastRes(R.string.invalid_name)
            return
        }
        // The callback runs before dismissal and gets the text exactly as typed.
        listener?.invoke(string)
        dismissAllowingStateLoss()
    }
}
