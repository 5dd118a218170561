/*
 * Shows a small confirm-style message dialog whose icon, title, message and button text come from
 * a Builder. showMessage builds that Builder with a receiver block, attaches it, and then adds the
 * fragment at once. onViewCreated copies the builder's fields into the bound views: iconImage,
 * extraText as the title, valueText as the message, titleText as the confirm button and arrowImage
 * as the close control. onStart fixes the width at 320dp and applies the builder's back-key
 * setting, while touches outside are ignored.
 */
package kt.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.shop.kt.R

import kt.binding.FrameItemBinding

import ui.dpToPx

class TipDialog2 : DialogFragment() {

    lateinit var binding: FrameItemBinding
    lateinit var builder: Builder

    class Builder(val fragmentActivity: FragmentActivity) {
        @DrawableRes
        var iconRes: Int = 0

        @StringRes
        var titleRes: Int = 0

        /**
         * Used only when titleRes is 0.
         */
        var title: CharSequence = ""

        var content: CharSequence = ""

        /**
         * A non-null sureText takes precedence over this resource at display time.
         */
        @StringRes
        var sureTextRes: Int = R.string.kt_sure

        var cancelable = true
        /**
         * When false, the confirm tap runs the listener but leaves the dialog open.
         */
        var dismissOnConfirm = true
        /**
         * The listener runs with the dialog as receiver, so it can call dismiss or other members
         * directly.
         */
        var confirmListener: (TipDialog2.() -> Unit)? = null

        // The confirm button's text, when given as text rather than as sureTextRes.
        var sureText: CharSequence? = null

        // The setup forms of showMessage's block.
        fun title(block: () -> CharSequence) { title = block() }

        fun message(block: () -> CharSequence) { content = block() }

        fun cancelable(block: () -> Boolean) { cancelable = block() }

        /** A touch outside never closes this dialog (onStart); the block only states it. */
        fun outCancelable(block: () -> Boolean) { block() }

        /**
         * This runs the block at once against this Builder and returns its result, so the block
         * can set fields such as the confirmListener property; nothing is stored by this call.
         */
        fun confirmListener(block: Builder.() -> Unit) = block()

        fun confirm(block: () -> CharSequence) { sureText = block() }
    }

    companion object {
        /** Shows a tip dialog over [activity], set up by [block]. */
        fun showMessage(activity: FragmentActivity, block: Builder.() -> Unit): TipDialog2 {
            val dialog = TipDialog2()
            // The builder is set before the fragment is added, so the isInitialized check in
            // onCreate passes.
            dialog.builder = Builder(activity).apply(block)
            // The commit runs synchronously and tolerates a saved state, so the dialog is attached
            // by the time it is returned.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, TipDialog2::class.java.simpleName)
                .commitNowAllowingStateLoss()
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FrameItemBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero means no icon, and GONE keeps the hidden image from taking up layout space.
        if (builder.iconRes != 0) {
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageResource(builder.iconRes)
        } else {
            binding.iconImage.visibility = View.GONE
        }

        if (builder.titleRes != 0) {
            binding.extraText.setText(builder.titleRes)
        } else {
            binding.extraText.text = builder.title
        }


        binding.valueText.text = builder.content

        binding.arrowImage.setOnClickListener { dismissAllowingStateLoss() }
        // The resource text is set first so that a sureText given through confirm can overwrite it
        // on the next line.
        binding.titleText.setText(builder.sureTextRes)
        builder.sureText?.let { binding.titleText.text = it }
        binding.titleText.setOnClickListener {
            // The dialog is dismissed before the listener runs, but the listener still receives
            // this instance.
            if (builder.dismissOnConfirm) {
                dismissAllowingStateLoss()
            }
            builder.confirmListener?.invoke(this@TipDialog2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::builder.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NORMAL, R.style.KtDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window = this.window
            if (window != null) {
                val params = window.attributes
                // The 320dp width is converted to pixels, so at a density of 2 the window is 640
                // pixels wide.
                params.width = 320.dpToPx
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
            this.setCancelable(builder.cancelable); // 返回键是否可以取消,默认可以
            this.setCanceledOnTouchOutside(false); // 触摸框意外是否可以取消，默认可以
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
