/*
 * Copies launch extras into a BindAlipayActivity: it casts the target, then reads the
 * "isLastAuthError" boolean from its intent, keeping the field's current value when the extra is
 * absent.
 */
package com.shop.kt.ui.withdraw

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindAlipayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindAlipayActivity
        substitute.isLastAuthError = substitute.intent.getBooleanExtra("isLastAuthError", substitute.isLastAuthError)
    }
}
