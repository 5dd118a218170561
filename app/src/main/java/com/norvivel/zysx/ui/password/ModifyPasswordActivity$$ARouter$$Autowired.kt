/*
 * Copies the launching intent's "isLoginPassword" boolean into a ModifyPasswordActivity when
 * ARouter calls inject, keeping the field's current value if the extra is absent.
 */
package com.norvivel.zysx.ui.password

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ModifyPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(t: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if t is null or not a ModifyPasswordActivity.
        val target = (t as ModifyPasswordActivity)
        target.isLoginPassword = target.intent.getBooleanExtra("isLoginPassword", target.isLoginPassword)
    }
}
