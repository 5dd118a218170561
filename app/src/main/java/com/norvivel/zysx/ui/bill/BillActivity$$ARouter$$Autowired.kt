/*
 * Copies the isBusiness boolean extra from the launching intent into a BillActivity, keeping the
 * field's current value when the extra is absent. The target passed to inject must be a
 * BillActivity, or the cast throws.
 */
package com.norvivel.zysx.ui.bill

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as BillActivity
        instance.isBusiness = instance.getIntent().getBooleanExtra("isBusiness", instance.isBusiness)
    }
}
