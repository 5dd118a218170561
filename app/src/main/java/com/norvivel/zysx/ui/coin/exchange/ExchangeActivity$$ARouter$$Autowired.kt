/*
 * Copies the launch intent's extras into an ExchangeActivity's fields by key; any other target
 * throws ClassCastException.
 */
package com.norvivel.zysx.ui.coin.exchange

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.bean.PointBean

class `ExchangeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExchangeActivity
        // Always assigned, so bean becomes null when the extra is absent.
        substitute.bean = substitute.intent.getParcelableExtra<PointBean>("bean")
        // The boolean and string extras below keep the field's current value when the key is
        // missing or holds null.
        substitute.hasRealSpend = substitute.intent.getBooleanExtra("hasRealSpend", substitute.hasRealSpend)
        substitute.hasRealExchange = substitute.intent.getBooleanExtra("hasRealExchange", substitute.hasRealExchange)
        substitute.activityTitle = substitute.intent.getStringExtra("activityTitle") ?: substitute.activityTitle
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
        substitute.descTransferOut = substitute.intent.getStringExtra("descTransferOut") ?: substitute.descTransferOut
    }
}
