/*
 * Shows a confirmation dialog whose settings live entirely in a Builder. Builder.build, or show,
 * creates the fragment, gives it the Builder and adds it to the activity's fragment manager, but
 * only while the activity is alive. The fragment then reads the Builder in three places: onCreate
 * sets the style, onViewCreated fills the texts, visibilities and click handlers, and onStart
 * sizes the window and applies the cancel flags. The cancel button can only dismiss. The sure
 * button can dismiss and then calls onSureListener. A fragment that is created with no Builder
 * assigned dismisses itself in onCreate.
 */
package kt.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.shop.kt.R
import kt.binding.CancelSureBinding
import ui.dpToPx
import ui.isActivityAlive

class CancelSureDialog : DialogFragment() {

    /**
     * Assigned only by Builder.build. When the system recreates the fragment through its no-arg
     * constructor, this field starts out unset, and onCreate checks for that.
     */
    lateinit var builder: Builder

    private lateinit var binding: CancelSureBinding
    private val tvContent by lazy {
        binding.tvContent

    }
    private val layoutContent by lazy {
        binding.layoutContent
    }
    private val dividerBottom by lazy {
        binding.dividerBottom
    }

    /**
     * Cancel has no listener of its own, so with dismissOnCancel false, tapping it does nothing.
     */
    private fun onCancelClicked(v: View) {
        if (this.builder.dismissOnCancel) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog is dismissed before the listener runs, and the listener gets this dialog. If
     * dismissOnSure is false, the dialog stays open and the listener can dismiss it itself.
     */
    private fun onSureClicked(v: View) {
        if (this.builder.dismissOnSure) {
            dismissAllowingStateLoss()
        }
        this.builder.onSureListener?.invoke(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent, so its root layout_* attributes are dropped. The
        // window size is set in onStart instead.
        val inflate = inflater.inflate(R.layout.kt_dialog_cancel_sure, null, false)
        binding = CancelSureBinding.bind(inflate)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.let {
                val attrs = it.attributes
                // Fixed width of 320dp; the height follows the content.
                attrs.width = 320.dpToPx()
                attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.setAttributes(attrs)
            }
            dialog.setCancelable(builder.cancelable)
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title resource wins over title text. If titleRes is 0 and titleText is "", the title is
        // hidden.
        if (this.builder.titleRes == 0 && TextUtils.isEmpty(this.builder.titleText)) {
            binding.tvTitle.visibility = View.GONE
        } else if (this.builder.titleRes != 0) {
            binding.tvTitle.setText(this.builder.titleRes)
        } else {
            binding.tvTitle.text = this.builder.titleText
        }
        // With no content, the content block is hidden and the title's bottom margin is set to 0,
        // so no empty gap is left below the title.
        if (this.builder.contentRes == 0 && TextUtils.isEmpty(this.builder.contentText)) {
            binding.layoutContent.visibility = View.GONE
            val titleLayoutParams = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
            titleLayoutParams.bottomMargin = 0
            binding.tvTitle.layoutParams = titleLayoutParams
        } else {
            // Content text is applied after the resource, so text wins here, which is the opposite
            // of the title. For example, a contentRes set together with contentText "Hi" shows
            // "Hi".
            if (this.builder.contentRes != 0) {
                binding.tvContent.setText(this.builder.contentRes)
            }
            if (!TextUtils.isEmpty(this.builder.contentText)) {
                binding.tvContent.text = this.builder.contentText
            }
            // Gravity is applied only when content is shown; the default is Gravity.CENTER.
            binding.tvContent.setGravity(this.builder.gravity)
        }
        binding.dividerBottom.visibility = if (builder.showDivider) View.VISIBLE else View.GONE
        binding.tvCancel.visibility = if (builder.showCancelButton) View.VISIBLE else View.GONE
        // The divider next to the cancel button is hidden together with that button.
        binding.divider.visibility = if (builder.showCancelButton) View.VISIBLE else View.GONE
        binding.tvCancel.setText(this.builder.cancelRes)
        binding.tvCancel.setOnClickListener {
            onCancelClicked(it)
        }
        binding.tvSure.setText(this.builder.sureRes)
        binding.tvSure.setOnClickListener {
            onSureClicked(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance has no Builder, so it closes at once and skips setStyle.
        if (!::builder.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.KtDialogStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * The fragment keeps this Builder object itself, not a copy, so changes made to it after
     * build() and before the view is created still take effect.
     */
    class Builder(val activity: FragmentActivity) {

        @StringRes
        var titleRes: Int = 0
        /**
         * Declared lateinit, but init sets it to "" at once, so reading it never throws; the same
         * holds for contentText.
         */
        lateinit var titleText: CharSequence

        @StringRes
        var contentRes: Int = 0
        lateinit var contentText: CharSequence


        @StringRes
        var cancelRes: Int = R.string.kt_cancel

        @StringRes
        var sureRes: Int = R.string.kt_sure

        var canceledOnTouchOutside: Boolean = false

        var cancelable: Boolean = true

        var showCancelButton: Boolean = true

        var onSureListener: ((d: CancelSureDialog) -> Unit)? = null

        var dismissOnSure: Boolean = true


        var dismissOnCancel: Boolean = true

        var gravity: Int = Gravity.CENTER


        var showDivider = true

        // The names PermissionUtils sets them by.
        var negativeTextRes by ::cancelRes
        var positiveTextRes by ::sureRes
        /**
         * The JvmName renames are needed because these aliases would otherwise produce
         * setCancelable and setCanceledOnTouchOutside JVM setters that clash with those of the
         * backing properties. Each alias reads and writes the same field as its target.
         */
        @get:JvmName("isCancelable2") @set:JvmName("setCancelable2")
        var isCancelable by ::cancelable
        @get:JvmName("isCanceledOnTouchOutside2") @set:JvmName("setCanceledOnTouchOutside2")
        var isCanceledOnTouchOutside by ::canceledOnTouchOutside
        var onPositiveClick by ::onSureListener

        /**
         * Same as build(); it returns the DialogFragment.
         */
        fun show() = build()

        init {
            titleText = ""
            contentText = ""
        }

        /**
         * commitAllowingStateLoss only schedules the add, so the returned dialog is not attached
         * yet. If the activity is not alive, the dialog is returned without ever being added and
         * never shows.
         */
        fun build(): DialogFragment {
            val dialog = CancelSureDialog()
            dialog.builder = this
            // Only attach the dialog while the host activity is still usable
            if (activity.isActivityAlive()) {
                activity.supportFragmentManager.beginTransaction()
                    .add(
                        dialog,
                        CancelSureDialog::class.java.getSimpleName()
                    )
                    .commitAllowingStateLoss()
            }
            return dialog
        }
    }
}
