/*
 * Fills PicturePreviewActivity's route parameters from the launching intent: inject casts the
 * target, reads the "list" parcelable array into pictureList and the "index" int into startIndex,
 * which keeps its current value when that extra is absent.
 */
package com.shop.kt.ui.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.shop.kt.bean.PicturePreviewBean
import com.alibaba.android.arouter.launcher.ARouter

class `PicturePreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PicturePreviewActivity
        substitute.pictureList = substitute.intent.getParcelableArrayListExtra<PicturePreviewBean>("list")
        substitute.startIndex = substitute.intent.getIntExtra("index", substitute.startIndex)
    }
}
