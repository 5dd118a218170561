/*
 * Puts the launch intent's "bean" parcelable into a StoreMapActivity; other targets throw
 * ClassCastException.
 */
package com.norvivel.zysx.ui.store.map

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.norvivel.zysx.bean.StoreBean
import com.alibaba.android.arouter.launcher.ARouter

class `StoreMapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as StoreMapActivity
        // Null when the extra is missing, which makes StoreMapActivity finish at once.
        instance.bean = instance.intent.getParcelableExtra<StoreBean>("bean")
    }
}
