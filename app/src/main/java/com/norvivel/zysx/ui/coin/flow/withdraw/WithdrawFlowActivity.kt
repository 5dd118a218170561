/*
 * Hosts a WithdrawFlowFragment under the /app/withdrawFlow route, with a title that has a back
 * button; the fragment reads this activity's type to choose which records to load.
 */
package com.norvivel.zysx.ui.coin.flow.withdraw

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R

/**
 * 提现流水
 */
@Route(path = "/app/withdrawFlow")
class WithdrawFlowActivity : BaseActivity() {

    /**
     * Stays empty unless a "type" extra is injected.
     */
    @JvmField
    @Autowired
    var type: String = ""

    override fun initTitle(): TitleBean {
        return TitleBean(title = R.string.transaction_records, showBack = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Skipped on recreation because the fragment manager restores the earlier fragment, so a
        // second copy would stack on top.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, WithdrawFlowFragment())
            .commitNowAllowingStateLoss()
    }

}
