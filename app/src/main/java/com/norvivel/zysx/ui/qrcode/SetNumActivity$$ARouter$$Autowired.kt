/*
 * Copies number, remark, maxNumber and coinId from the launch intent into a SetNumActivity; other
 * targets throw ClassCastException.
 */
package com.norvivel.zysx.ui.qrcode

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetNumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SetNumActivity
        substitute.number = substitute.intent.getStringExtra("number") ?: substitute.number
        substitute.remark = substitute.intent.getStringExtra("remark") ?: substitute.remark
        // The typed getters return the current field value when the key is missing, so absent
        // extras keep the activity's defaults.
        substitute.maxNumber = substitute.intent.getDoubleExtra("maxNumber", substitute.maxNumber)
        substitute.coinId = substitute.intent.getIntExtra("coinId", substitute.coinId)
    }
}
