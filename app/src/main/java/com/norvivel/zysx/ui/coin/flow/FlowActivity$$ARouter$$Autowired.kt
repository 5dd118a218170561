/*
 * Fills a FlowActivity's bean from the launch intent's "bean" extra; a target of another type
 * throws ClassCastException.
 */
package com.norvivel.zysx.ui.coin.flow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.bean.PointBean

class `FlowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FlowActivity
        // Overwrites bean even when the extra is missing, leaving it null.
        substitute.bean = substitute.intent.getParcelableExtra<PointBean>("bean")
    }
}
