/*
 * Fills WithdrawFlowActivity.type from the launching intent's "type" extra during ARouter
 * injection, keeping the current value when the extras or that extra are missing.
 */
package com.norvivel.zysx.ui.coin.flow.withdraw

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `WithdrawFlowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        // Passing any other target type makes this cast throw.
        val substitute: WithdrawFlowActivity = target as WithdrawFlowActivity
        substitute.type =
            substitute.intent.extras?.getString("type", substitute.type) ?: substitute.type
    }
}
