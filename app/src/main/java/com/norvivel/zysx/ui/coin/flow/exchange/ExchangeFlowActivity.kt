/*
 * Hosts the exchange-records list under the /app/exchangeFlow route: coinId comes from the route
 * through @Autowired, and ExchangeFlowFragment is added only on first creation, then passes coinId
 * to its model for each page request.
 */
package com.norvivel.zysx.ui.coin.flow.exchange

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R

@Route(path = "/app/exchangeFlow")
class ExchangeFlowActivity : BaseActivity() {

    /**
     * Stays 0 when the route gives no coinId, and getExchanges then receives 0.
     */
    @JvmField
    @Autowired
    var coinId = 0

    override fun initTitle(): TitleBean {
        return TitleBean(
            title = R.string.transaction_records,
            isWhiteStatusBar = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // ExchangeFlowFragment reads coinId from this activity lazily.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, ExchangeFlowFragment())
            .commitNowAllowingStateLoss()
    }
}
