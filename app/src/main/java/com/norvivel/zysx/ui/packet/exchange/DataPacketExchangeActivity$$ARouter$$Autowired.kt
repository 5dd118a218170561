/*
 * ARouter calls inject on the activity, which fills its bean field from the launching intent's
 * "bean" parcelable extra; the serialization service is looked up from ARouter beforehand.
 */
package com.norvivel.zysx.ui.packet.exchange

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.bean.PacketBean

class `DataPacketExchangeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Override
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    `object` as DataPacketExchangeActivity
    `object`.bean = `object`.intent.getParcelableExtra<PacketBean>("bean")
  }
}
