/*
 * show stores the notice on a new instance and adds it through a fragment transaction. onStart
 * centres the window at 300dp wide. onViewCreated renders the notice content as styled text, and
 * the know button only closes the dialog. Unlike the other dialogs, onCreate makes no dismiss
 * check, and no callback is involved.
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
import app.ext.toSpanned
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.SystemNoticeDetailBean
import com.norvivel.zysx.databinding.DialogSystemNoticeBinding

/**
 * Shows the newest announcement (its HTML content) when the main screen opens.
 */
class SystemNoticeDialog : DialogFragment() {

    companion object {
        fun show(activity: FragmentActivity, detail: SystemNoticeDetailBean): DialogFragment {
            val dialog = SystemNoticeDialog()
            dialog.detail = detail
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, SystemNoticeDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Only held in memory, so it is null on a recreated instance.
     */
    var detail: SystemNoticeDetailBean? = null

    lateinit var binding: DialogSystemNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TopDialog_DialogFragment)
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
        binding = DialogSystemNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toSpanned turns the HTML content into styled text. If detail or its content is null, the
        // text is set to null and the view shows nothing.
        binding.tvContent.text = detail?.content?.toSpanned()
        // The only way out besides the system's own close actions; it reports nothing back.
        binding.btnKnow.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
