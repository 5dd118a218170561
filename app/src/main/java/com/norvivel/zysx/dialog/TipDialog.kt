/*
 * A confirm dialog whose text, button label, cancel flags and confirm action all come from a
 * TipDialogBuilder. TipDialogBuilder.show assigns the builder before the fragment is added,
 * because each lifecycle method reads it. If the framework recreates the fragment, the builder is
 * not set, so onCreate dismisses it at once. onStart sizes the window and applies the cancel
 * flags. onViewCreated fills in the text and wires the two buttons.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogTipBinding
import app.ext.dpToPxApp
import app.ext.isActivityAlive

class TipDialog : DialogFragment() {

    lateinit var builder: TipDialogBuilder
    lateinit var binding: DialogTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Without this check, a restored instance would fail as soon as initView touched the
        // uninitialized builder.
        if (!this::builder.isInitialized) dismissAllowingStateLoss()
    }

    /**
     * Window settings are applied here because the dialog's window exists by onStart; the result
     * is a centered card 238dp wide whose height follows its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = 238.dpToPxApp()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }
            it.setCancelable(builder.isCancelable)
            it.setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = DialogTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        // The listener runs before the dismiss, so it still receives an attached dialog.
        binding.tvSure.setOnClickListener {
            builder.onSureListener?.invoke(this)
            dismissAllowingStateLoss()
        }
        // Cancel only dismisses; no builder callback fires on this path.
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // A resource id of 0 means none was set, so the plain text field is used instead.
        if (builder.titleResId != 0) {
            binding.tvTitle.setText(builder.titleResId)
        } else {
            binding.tvTitle.text = builder.title
        }

        if (builder.contentResId != 0) {
            binding.tvContent.setText(builder.contentResId)
        } else {
            binding.tvContent.text = builder.content
        }
        // sureTextResId has a private setter and no builder method changes it, so the button keeps
        // R.string.ok.
        binding.tvSure.setText(builder.sureTextResId)
    }

    class TipDialogBuilder(
        val activity: FragmentActivity
    ) {
        @StringRes
        var titleResId = 0
        /**
         * Only the class can assign title and no builder method does, so a title can come only
         * from titleResId.
         */
        var title: CharSequence = ""
            private set

        @StringRes
        var contentResId = 0
        var content: CharSequence = ""

        @StringRes
        var sureTextResId = R.string.ok
            private set
        /**
         * By default the dialog can be closed with back, but not by touching outside it.
         */
        var isCancelable = true
            private set
        var isCanceledOnTouchOutside = false
            private set
        /**
         * When this stays null, confirm just closes the dialog.
         */
        var onSureListener: ((TipDialog) -> Unit)? = null

        // The setter forms the callers use.
        @JvmName("titleResIdOf")
        fun setTitleResId(@StringRes resId: Int) {
            // JvmName keeps these functions apart from the setters the public properties already
            // generate; without it both would compile to the same JVM signature, such as
            // setTitleResId(int).
            titleResId = resId
        }

        @JvmName("contentResIdOf")
        fun setContentResId(@StringRes resId: Int) {
            contentResId = resId
        }

        @JvmName("contentOf")
        fun setContent(text: CharSequence) {
            content = text
        }

        @JvmName("onSureListenerOf")
        fun setOnSureListener(listener: (TipDialog) -> Unit) {
            onSureListener = listener
        }
        /**
         * The dialog is added only while the activity is alive, but it is returned either way.
         * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved.
         */
        fun show(): DialogFragment {
            val dialog = TipDialog()
            dialog.builder = this
            if (activity.isActivityAlive()) {
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(dialog, TipDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            return dialog

        }
    }
}
