/*
 * Fills PayActivity's four route fields from its launching intent when ARouter injects it; each
 * field keeps its current value when the matching extra is missing.
 */
package com.norvivel.zysx.ui.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayActivity
        val extras =
            substitute.intent.extras
        // A null extras bundle is covered by the elvis fallback, and a missing "key" entry by
        // getString's default, so the field stays as it was in both cases.
        substitute.key =
            extras?.getString("key", substitute.key) ?: substitute.key
        substitute.amount =
            substitute.intent.getDoubleExtra("amount", substitute.amount)
        val extras2 =
            substitute.intent.extras
        substitute.mark =
            extras2?.getString("mark", substitute.mark) ?: substitute.mark
        substitute.coinId = substitute.intent.getIntExtra("coinId", substitute.coinId)
    }
}
