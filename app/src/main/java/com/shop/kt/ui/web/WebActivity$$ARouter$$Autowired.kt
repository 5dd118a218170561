/*
 * Copies the "url" and "goodsType" string extras from a WebActivity's launch intent into that
 * activity's fields whenever inject is called with it.
 */
package com.shop.kt.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a WebActivity, null included, makes this cast throw, so inject
        // must be given the activity itself.
        val substitute = target as WebActivity
        // Without extras, or with no "url" entry, each field keeps its current value, empty by
        // default.
        substitute.url = if (substitute.intent.extras == null) substitute.url else substitute.intent.extras!!.getString("url", substitute.url)
        substitute.goodsType = if (substitute.intent.extras == null) substitute.goodsType else substitute.intent.extras!!.getString("goodsType", substitute.goodsType)
    }
}
