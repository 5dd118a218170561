/*
 * Shows a centered 320dp dialog where the user enters a number to raise a limit, and sends it
 * through a TransferViewModel scoped to this dialog. show adds the fragment, then onCreateView
 * inflates the binding before onViewCreated wires the button and the observer, so the binding
 * exists before either uses it. Tapping the button checks the input, puts the button into loading
 * and calls increaseLimit. When the observed result arrives, loading is cleared, and only a
 * success shows a toast and closes the dialog.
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
import androidx.fragment.app.viewModels
import app.ext.dpToPxApp
import app.ext.setClickAction
import app.ext.showToastRes
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.databinding.DialogIncreaseLimitBinding
import com.norvivel.zysx.utils.NumberParser
import com.norvivel.zysx.viewmodel.TransferViewModel

class IncreaseLimitDialog : DialogFragment() {

    companion object {
        /**
         * commitAllowingStateLoss still commits after the activity has saved its state, so the add
         * may be lost on restore instead of throwing.
         */
        fun show(activity: FragmentActivity): DialogFragment {
            val dialog = IncreaseLimitDialog()
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, IncreaseLimitDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }

    private val transferViewModel by viewModels<TransferViewModel>()

    lateinit var binding: DialogIncreaseLimitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
                    width = dpToPxApp(320)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Back dismisses the dialog, but touches outside it do not.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        observeLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = DialogIncreaseLimitBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListener() {
        binding.btnSure.setClickAction {
            sure()
        }
    }


    private fun observeLiveData() {
        // Any result other than success only ends loading and leaves the dialog open, so the user
        // can try again.
        transferViewModel.increaseLimitLiveData.observe(this) {
            binding.btnSure.setLoading(false)
            if (it is ApiResult.Success) {
                showToastRes(R.string.edit_success)
                dismissAllowingStateLoss()
            }
        }
    }


    private fun sure() {
        val textString = binding.etNum.text.toString().trim()
        val inputNum = NumberParser.parseIntOrDefault(textString)

        // Zero and negative values are refused here and never reach the view model.
        if (inputNum <= 0) {
            showToastRes(R.string.static_max_min_is)
            return
        }
        binding.btnSure.setLoading(true)
        transferViewModel.increaseLimit(inputNum)
    }
}
