/*
 * Loads a StoreDetailActivity's id and distance from its launch intent; any other target throws
 * ClassCastException.
 */
package com.norvivel.zysx.ui.store.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StoreDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as StoreDetailActivity
        // Absent extras keep the defaults, an empty id and a distance of 0.0.
        instance.id = instance.intent.getStringExtra("id") ?: instance.id
        instance.distance = instance.intent.getDoubleExtra("distance", instance.distance)
    }
}
