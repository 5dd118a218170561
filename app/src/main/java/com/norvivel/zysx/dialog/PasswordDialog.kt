/*
 * show builds the dialog, stores the listener on that one instance, and adds the dialog through a
 * fragment transaction. Because the listener is only held in memory, a recreated dialog closes
 * itself in onCreate. onStart centres the window at 300dp wide. Sure passes the typed text to the
 * listener only when it is not empty, then dismisses. Cancel dismisses without calling the
 * listener.
 */
package com.norvivel.zysx.dialog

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
import com.norvivel.zysx.databinding.DialogPasswordBinding

/**
 * Asks for the trade password before a payment, exchange or withdrawal and hands it to the listener.
 */
class PasswordDialog : DialogFragment() {

    companion object {
        /**
         * The listener is set before the commit, so it is in place before onCreate runs.
         * commitAllowingStateLoss lets show run after the activity has saved its state, but the
         * dialog may then be lost on restore. The class's simple name is the fragment tag.
         */
        fun show(activity: FragmentActivity, listener: (password: String) -> Unit): DialogFragment {
            val dialog = PasswordDialog()
            dialog.listener = listener
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, PasswordDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * This field is not written to the saved state, so it is null in a restored instance, which
     * onCreate checks for.
     */
    var listener: ((password: String) -> Unit)? = null

    lateinit var binding: DialogPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.TopDialog_DialogFragment)
        // A restored instance has no callback, so it is closed rather than left open.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, so size and gravity are set here;
        // height wraps the content.
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = dpToPxApp(300)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        // false leaves attaching to the DialogFragment, which places the returned root itself.
        binding = DialogPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSure.setOnClickListener {
            // The text is not trimmed, so a password of only spaces passes the empty check.
            val password = binding.etPassword.text.toString()
            if (password.isEmpty()) {
                showToastRes(R.string.pay_password_cannot_be_empty)
                return@setOnClickListener
            }
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.invoke(password)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
