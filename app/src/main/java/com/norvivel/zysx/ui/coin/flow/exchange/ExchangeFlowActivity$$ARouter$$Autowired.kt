/*
 * Reads coinId from an ExchangeFlowActivity's launch intent; any other target throws
 * ClassCastException.
 */
package com.norvivel.zysx.ui.coin.flow.exchange

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExchangeFlowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExchangeFlowActivity
        // A missing int extra leaves coinId at its current value.
        substitute.coinId = substitute.intent.getIntExtra("coinId", substitute.coinId)
    }
}
