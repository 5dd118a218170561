package com.shop.kt.ui.order

import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import kt.order.tab.OrderTabFragment
import app.model.TitleBarConfig

/**
 * The orders screen that the rebate and profit screens open: the order tabs (OrderTabFragment) under a title bar.
 */
@Route(path = "/kt/order")
class OrderActivity : KtBaseActivity() {

    override fun getTitleBarConfig(): TitleBarConfig = TitleBarConfig(R.string.kt_title_order)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, OrderTabFragment())
            .commitNowAllowingStateLoss()
    }
}
