package com.norvivel.zysx.ui.packet.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//generate by arouter-compiler,do not edit.
class `DataPacketRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService :SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DataPacketRecordActivity
        substitute.packetId = substitute.intent.getIntExtra("packetId", substitute.packetId)
        val bundle = substitute.intent.extras
        substitute.packetName = if (null != bundle) bundle.getString("packetName",substitute.packetName ) else substitute.packetName
    }
}
