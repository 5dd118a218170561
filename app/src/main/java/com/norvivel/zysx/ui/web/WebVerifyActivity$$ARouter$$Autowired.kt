/*
 * Copies the intent's "url" extra into WebVerifyActivity's url, keeping its current value when the
 * extra is absent. inject must run before url is read, and a target of another type fails the
 * cast.
 */
package com.norvivel.zysx.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebVerifyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebVerifyActivity
        substitute.url = substitute.intent.getStringExtra("url") ?: substitute.url
    }
}
