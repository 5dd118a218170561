/*
 * show stores the listener on a new instance and adds it through a fragment transaction. onStart
 * centres the window at 300dp wide. Every result goes through deliver, which clears the listener
 * before calling it. Sure delivers the trimmed code and then dismisses. onDismiss delivers a
 * cancelled SmsBean, which reaches the listener only if nothing was delivered before. A restored
 * instance has no listener and closes in onCreate, so nothing is delivered.
 */
package com.norvivel.zysx.dialog

import android.content.DialogInterface
import android.os.Bundle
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
import com.norvivel.zysx.bean.SmsBean
import com.norvivel.zysx.databinding.DialogSmsBinding

/**
 * Asks for an SMS code. The listener gets the code typed on sure, or a cancelled SmsBean when the dialog closes
 * otherwise, so a caller waiting on it always resumes (once).
 */
class SmsDialog : DialogFragment() {

    companion object {
        fun show(activity: FragmentActivity, listener: (SmsBean) -> Unit): DialogFragment {
            val dialog = SmsDialog()
            dialog.listener = listener
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, SmsDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Set once by show and cleared by deliver on first use. null means a result has already gone
     * out or the instance was restored.
     */
    var listener: ((SmsBean) -> Unit)? = null

    lateinit var binding: DialogSmsBinding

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
        binding = DialogSmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSure.setOnClickListener {
            // Trimmed, so a code of only spaces counts as empty and shows the hint toast instead.
            val code = binding.etCode.text.toString().trim()
            if (code.isEmpty()) {
                showToastRes(R.string.hint_sms_code)
                return@setOnClickListener
            }
            // Delivering before dismiss clears the listener, so the onDismiss that follows finds
            // it null and sends no cancelled bean.
            deliver(SmsBean(code, false))
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs on every close, including back, outside touch and the dismiss calls here, which is what
     * makes the cancelled result certain.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The second SmsBean argument marks the result as cancelled; the code is empty.
        deliver(SmsBean("", true))
    }

    /**
     * The listener is copied and cleared before it is invoked. A listener that dismisses the
     * dialog itself then re-enters onDismiss, finds null and does not get a second call.
     */
    private fun deliver(bean: SmsBean) {
        val l = listener ?: return
        listener = null
        l.invoke(bean)
    }
}
