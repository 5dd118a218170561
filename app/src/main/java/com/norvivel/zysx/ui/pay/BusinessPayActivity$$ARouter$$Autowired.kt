/*
 * Copies the "bcode" string extra from the launching intent into a BusinessPayActivity when
 * ARouter injects it, keeping the field's current value when the extras are missing or lack that
 * key.
 */
package com.norvivel.zysx.ui.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BusinessPayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so injecting into any other type throws ClassCastException.
        val substitute = `object` as BusinessPayActivity
        substitute.bcode = substitute.intent.extras?.getString("bcode", substitute.bcode)
            ?: substitute.bcode
    }
}
