/*
 * Builds styled SpannableStrings from localized resources read through App.instance, so the
 * application object must already exist. One is a sign-in reminder whose trailing reward segment
 * is bold and set to 14sp. The other is an agreement sentence whose two segments become clickable.
 * Those segments use two ClickableSpan subclasses that open web pages through Router and paint
 * non-underlined text in a resolved resource colour.
 */
package com.norvivel.zysx.manager

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import app.ext.getColor
import app.ext.spToPxApp
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import router.Router
import account.UserManager

object SpanTextManager {
    fun rewardText(count: Int, reward: String): SpannableString {
        val application = App.instance
        // A null user, or any private value other than 1, falls back to the plain sign_in_reminder
        // string.
        val user = UserManager.userInfo().user
        val textStr =
            if (user?.private == 1) application.getString(R.string.sign_in_reminder2, count, reward)
            else
                application.getString(R.string.sign_in_reminder, count, reward)

        val spannable = SpannableString(textStr)
        val length = textStr.length
        // Both spans cover reward.length + 2 characters and end two characters before the string's
        // end. For example, a 30-character string with reward "50" gets the range 24..28. A string
        // shorter than reward.length + 4 makes setSpan throw.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            length - 4 - reward.length,
            length - 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        //字号
        spannable.setSpan(
            AbsoluteSizeSpan(14.spToPxApp()),
            length - 4 - reward.length,
            length - 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }

    // 自定义 ClickableSpan
    class ServiceAgreementSpan(private val color: Int) : ClickableSpan() {
        /**
         * Opens the service agreement page through Router.toWeb; the clicked view is not used.
         */
        override fun onClick(widget: View) {
            Router.toWeb("https://doc.portal.example/service-agreement.html")
        }

        /**
         * color is a colour resource id, resolved against the application context each time the
         * span is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColor(App.instance, color) // 设置文字颜色
            ds.isUnderlineText = false // 取消下划线
        }
    }

    /**
     * Same as ServiceAgreementSpan except for the page it opens on click.
     */
    class PrivacyPolicySpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            Router.toWeb("https://doc.portal.example/privacy-policy.html")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColor(App.instance, color) // 设置文字颜色
            ds.isUnderlineText = false // 取消下划线
        }
    }

    fun agreementText(): SpannableString {
        val agreementStr = App.instance.getString(R.string.read_and_agree_to)
        val serviceAgreementRange: IntArray
        val privacyPolicyRange: IntArray

        val spannable = SpannableString(agreementStr)

        // The offsets are fixed character positions in each translation of read_and_agree_to, so
        // editing either text means updating them. The privacy range always runs to the end of the
        // string.
        if (LocaleHelper.isChinese()) {
            // 中文环境
            serviceAgreementRange = intArrayOf(10, 16) // 服务协议的范围
            privacyPolicyRange = intArrayOf(17, spannable.length) // 隐私政策的范围
        } else {
// 英文环境
            serviceAgreementRange = intArrayOf(27, 46) // service agreement 的范围
            privacyPolicyRange = intArrayOf(49, spannable.length) // privacy policy 的范围
        }

// 设置服务协议链接
        spannable.setSpan(
            ServiceAgreementSpan(R.color.colorPrimary),
            serviceAgreementRange[0],
            serviceAgreementRange[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

// 设置隐私政策链接
        spannable.setSpan(
            PrivacyPolicySpan(R.color.colorPrimary),
            privacyPolicyRange[0],
            privacyPolicyRange[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A TextView delivers clicks to these spans only when a movement method such as
        // LinkMovementMethod is set on it.
        return spannable
    }
}
