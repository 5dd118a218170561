/*
 * Copies the url extra from a WebActivity's launch intent into its url field. When there are no
 * extras or the key is absent, the field keeps its current value, which defaults to empty.
 */
package com.norvivel.zysx.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WebActivity
        val bundle = substitute.intent.extras
        substitute.url =
            if (null == bundle) substitute.url else bundle.getString("url", substitute.url)
    }
}
