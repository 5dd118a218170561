/*
 * Runs the Alipay binding form. onCreate builds the view binding, subscribes to the view model's
 * myInfoResult, makes the agreement text clickable and preselects the agreement icon. A submit
 * click checks the inputs in a fixed order and, if all pass, launches the bind request. A
 * successful result posts an event and closes the screen. The companion functions take the
 * activity as a parameter, and the instance methods wire them up.
 */
package com.shop.kt.ui.withdraw

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import kt.binding.EditInputBinding
import kt.viewmodel.BindAlipayBlock
import kt.viewmodel.UserViewModel2
import app.model.ApiResult2
import app.model.Event
import app.model.TitleBarConfig
import app.toast.postEvent
import app.request.RequestLauncher
import span.AgreementClickSpan
import ui.getColorCompat
import ui.showToast

// Looks up a required child view and fails the same way generated view bindings do
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

@Route(path = "/kt/bindAlipay")
class BindAlipayActivity : KtBaseActivity() {

    private val viewModel by viewModels<UserViewModel2>()

    lateinit var binding: EditInputBinding

    // Set from the "isLastAuthError" launch extra by the ARouter injector; when true, onCreate
    // replaces the tip text with the retry tip.
    @JvmField
    @Autowired
    var isLastAuthError: Boolean = false

    companion object {

        /**
         * The icon's selected state acts as the agreement checkbox that onSubmitClick reads.
         */
        fun onAgreementToggle(activity: BindAlipayActivity, view: View) {
            val checked = !activity.binding.iconImage.isSelected
            activity.binding.iconImage.isSelected = checked
        }

        /**
         * Only a success result reacts; any other result leaves the screen open.
         */
        fun onAuthEvent(activity: BindAlipayActivity, result: ApiResult2<*>) {
            if (result is ApiResult2.Success<*>) {
                postEvent(Event(5))
                activity.finish()
            }
        }

        fun onSubmitClick(activity: BindAlipayActivity, view: View) {
            val selected = activity.binding.iconImage.isSelected
            val realName = activity.binding.thirdInput.text.toString().trim()
            val alipayEmail = activity.binding.firstInput.text.toString().trim()
            val cardNo = activity.binding.secondInput.text.toString().trim()
            val message: Int

            // The first failing check wins, so an empty name is reported before an empty account
            // even when both are blank; each failure shows one toast.
            when {
                !selected -> {
                    message = R.string.kt_please_agree_authentication_agreement
                }

                TextUtils.isEmpty(realName) -> {
                    message = R.string.kt_hint_input_real_name
                }

                TextUtils.isEmpty(alipayEmail) -> {
                    message = R.string.kt_hint_input_alipay_name
                }

                TextUtils.isEmpty(cardNo) -> {
                    message = R.string.kt_hint_input_id_number
                }

                // Only a minimum length is checked: a 17-character ID is rejected, while one of 18
                // or more characters passes.
                cardNo.length < 18 -> {
                    activity.getString(R.string.kt_id_number_length_is_illegal).showToast()
                    return
                }

                else -> {
                    // The trimmed values are sent under the keys realName, account and cardNo.
                    val params = mapOf("realName" to realName, "account" to alipayEmail, "cardNo" to cardNo)
                    RequestLauncher.launchRequest(activity.viewModel, BindAlipayBlock(params, activity.viewModel))
                    return
                }
            }

            // Reached only by the four branches that set a string resource ID.
            message.showToast()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.kt_activity_bind_alipay, decorGroup, false)

        binding = EditInputBinding(
            rootView as LinearLayout,
            rootView.requireChildView<TextView>(R.id.tv_agreement),
            rootView.requireChildView<EditText>(R.id.et_alipay_account),
            rootView.requireChildView<EditText>(R.id.et_id_card),
            rootView.requireChildView<EditText>(R.id.et_real_name),
            rootView.requireChildView<ImageView>(R.id.iv_state),
            rootView.requireChildView<TextView>(R.id.tv_tip),
            rootView.requireChildView<TextView>(R.id.btn_bind),
        )

        setContentView(binding.rootLayout)

        observeViewModel()

        val multiText = binding.hintText.text.toString()
        val span = SpannableString(multiText)
        // Characters from index 7 to the end become the agreement link; the text must be at least
        // seven characters long, or setSpan throws.
        span.setSpan(AgreementClickSpan(this, R.color.kt_primary), 7, multiText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.text = span
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        //强制设置高亮背景颜色为透明
        binding.hintText.highlightColor = getColorCompat(this, R.color.kt_transparent)

        // Starts checked, so the agreement check passes unless the user taps the icon to clear it.
        binding.iconImage.isSelected = true

        if (isLastAuthError) {
            binding.subtitleText.text = getString(R.string.kt_bind_alipay_tip_again)
        }

        bindClickListeners()
    }

    override fun getTitleBarConfig(): TitleBarConfig = TitleBarConfig(R.string.kt_title_bind_alipay)

    // The observer is tied to this activity's lifecycle, so results stop arriving once the
    // activity is destroyed.
    fun observeViewModel() {
        viewModel.myInfoResult.observe(this) { onAuthEvent(this, it) }
    }

    fun bindClickListeners() {
        binding.titleText.setOnClickListener { onSubmitClick(this, it) }
        binding.iconImage.setOnClickListener { onAgreementToggle(this, it) }
    }
}
