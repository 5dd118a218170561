/*
 * A centered dialog collects three trimmed text fields (shop name, address, wxNum), checks each is
 * non-empty, and sends them through UserViewModel.applyBusiness. show() creates the fragment, sets
 * the callback and adds it; onViewCreated then wires the button and starts observing
 * applyBusinessLiveData. The button goes into loading on submit and leaves it on any result, but
 * only a Success result runs the callback and closes the dialog. A dialog restored after
 * recreation has no callback and closes itself in onCreate.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.databinding.DialogApplyBusinessBinding
import com.norvivel.zysx.viewmodel.UserViewModel
import app.ext.dpToPxApp
import app.ext.setClickAction
import app.ext.showToastRes

class ApplyBusinessDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var binding: DialogApplyBusinessBinding

    /**
     * Scoped to this fragment, so the view model and its LiveData last only as long as this
     * dialog.
     */
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * This is held only on the instance and not in arguments, so a recreated dialog has null here
     * and is closed in onCreate.
     */
    var listener: (() -> Unit)? = null

    companion object {
        fun show(activity: FragmentActivity, listener: () -> Unit): DialogFragment {
            val fragment = ApplyBusinessDialog()
            fragment.listener = listener
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, ApplyBusinessDialog::class.java.simpleName)
            // Allows show() to run after the activity has saved its state, at the cost that this
            // add may not survive a restore.
            ft.commitAllowingStateLoss()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        // A restored instance has no callback, so it is closed rather than left open.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let { window->
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = Gravity.CENTER
                // Width is fixed at 320 dp converted to pixels, while the height follows the
                // content.
                params.width = 320.dpToPxApp()
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
            setCancelable(true)
            // Back still closes the dialog, but a tap outside does not, so half-typed input is not
            // lost by a stray touch.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        observeLiveData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = DialogApplyBusinessBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListener() {
        binding.btnSure.setClickAction {
            sure()
        }
    }

    private fun observeLiveData() {
        userViewModel.applyBusinessLiveData.observe(this) {
            // Any result clears loading, so after a failure the dialog stays open and the button
            // can be pressed again.
            binding.btnSure.setLoading(false)
            if (it is ApiResult.Success) {
                listener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun sure() {
        val shopName = binding.etShopName.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        val wxNum = binding.etWxNum.text.toString().trim()
        // Checks run in field order and stop at the first empty one, so only one toast appears per
        // press.
        if (shopName.isEmpty()) {
            showToastRes(R.string.business_shop_name_required)
            return
        }
        if (address.isEmpty()) {
            showToastRes(R.string.business_address_required)
            return
        }
        if (wxNum.isEmpty()) {
            showToastRes(R.string.wx_required)
            return
        }
        // Loading is cleared only by the observer in observeLiveData, so it stays on until the
        // view model posts a result.
        binding.btnSure.setLoading(true)
        userViewModel.applyBusiness(shopName, address, wxNum)
    }

}
