/*
 * Sets a TaskRecordActivity's type from the launch intent's "type" extra; a target of any other
 * class throws ClassCastException.
 */
package com.norvivel.zysx.ui.point.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TaskRecordActivity
        // A missing or null extra keeps the current type.
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}
