/*
 * Shows a centered language picker as a DialogFragment added through the activity's fragment
 * manager. onCreateView builds the binding, then onViewCreated marks the current language and
 * wires the three rows, so the binding exists before either helper runs. Window size and cancel
 * rules are set in onStart, once the dialog window exists. The current choice is read from
 * LocaleHelper each time the view is built rather than stored here.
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
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogLanguageBinding
import com.norvivel.zysx.manager.LocaleHelper
import java.util.Locale

/**
 * Language picker. Each choice applies the locale through LocaleHelper and then closes the dialog.
 */
class LanguageDialog : DialogFragment() {

    companion object {
        /**
         * The add is committed allowing state loss, so it can run after the activity has saved its
         * state, and the returned fragment is not yet attached when it comes back.
         */
        fun show(activity: FragmentActivity): DialogFragment {
            val dialog = LanguageDialog()
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, LanguageDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    lateinit var binding: DialogLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog and its window are
        // created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.TopDialog_DialogFragment
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                attributes = attributes.apply {
                    gravity = Gravity.CENTER
                    // The 248 dp width is converted to pixels, while the height follows the
                    // content.
                    width = dpToPxApp(248)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // The root is not attached here, since the fragment adds it to its container itself.
        binding = DialogLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initView() {
        // Exactly one check mark is shown. Any locale that isChinese() rejects marks English.
        if (LocaleHelper.isChinese()) {
            binding.ivChinese.visibility = View.VISIBLE
        } else {
            binding.ivEnglish.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        // requireContext runs inside the click, while the dialog is attached.
        binding.tvEnglish.setOnClickListener {
            LocaleHelper.applyLanguage(requireContext(), Locale.ENGLISH)
            // Dismissing with state loss allowed keeps the close from failing if the activity has
            // already saved its state.
            dismissAllowingStateLoss()
        }
        binding.tvSimpleChinese.setOnClickListener {
            LocaleHelper.applyLanguage(requireContext(), Locale.CHINESE)
            dismissAllowingStateLoss()
        }
        binding.tvFollowSystem.setOnClickListener {
            // Uses whatever appLocale holds at click time rather than a fixed locale.
            LocaleHelper.applyLanguage(requireContext(), LocaleHelper.appLocale)
            dismissAllowingStateLoss()
        }
    }
}
