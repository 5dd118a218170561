/*
 * Fills a CoinActivity's bean from the launching intent's Parcelable extra named bean. A missing
 * extra sets the field to null and replaces any value it held. The target must be a CoinActivity.
 */
package com.norvivel.zysx.ui.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.norvivel.zysx.bean.PointBean
import com.alibaba.android.arouter.launcher.ARouter

class `CoinActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as CoinActivity
        instance.bean = instance.getIntent().getParcelableExtra<PointBean>("bean")
    }
}
