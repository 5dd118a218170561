/*
 * Shows the wallet screen. It inflates the wallet layout and wraps the looked-up views in an
 * ItemTitleBinding. Clicks on that binding's contentText go to the withdraw route, and a new
 * WalletFragment is placed into the container view.
 */
package com.shop.kt.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import kt.binding.ItemTitleBinding
import kt.sync.WalletFragment
import com.alibaba.android.arouter.launcher.ARouter
import app.model.TitleBarConfig

// Looks up a required child view and fails the same way generated view bindings do
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

@Route(path = "/kt/wallet")
class WalletActivity : KtBaseActivity() {

    companion object {
        /**
         * Ignores the clicked view and opens the "/kt/withdraw" route through ARouter; the View
         * parameter lets it be passed as a click listener reference.
         */
        fun navigateToWithdraw(view: View) {
            ARouter.getInstance().build("/kt/withdraw").navigation()
        }
    }

    lateinit var binding: ItemTitleBinding

    override fun getTitleBarConfig(): TitleBarConfig = TitleBarConfig(R.string.kt_title_wallet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.kt_activity_wallet, decorGroup, false)

        // Each lookup throws NullPointerException naming the missing ID, and the cast throws if
        // the layout root is not a LinearLayout, so a layout mismatch fails at startup.
        binding = ItemTitleBinding(
            rootView as LinearLayout,
            rootView.requireChildView<TextView>(R.id.btn_withdraw),
            rootView.requireChildView<FrameLayout>(R.id.container),
            rootView.requireChildView<TextView>(R.id.tv_balance),
        )

        setContentView(binding.rootView)

        binding.contentText.setOnClickListener(View.OnClickListener(::navigateToWithdraw))

        // Commits synchronously so the fragment exists when onCreate returns, and does not throw
        // if state was already saved.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, WalletFragment())
            .commitNowAllowingStateLoss()
    }
}
