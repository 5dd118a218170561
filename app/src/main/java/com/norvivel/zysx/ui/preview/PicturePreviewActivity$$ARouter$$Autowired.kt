/*
 * Copies the preview screen's launch extras into its routed fields: inject casts the target to
 * PicturePreviewActivity, then reads the "list" and "index" extras from its intent.
 */
package com.norvivel.zysx.ui.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PicturePreviewActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when target is any other type; an absent "index"
        // extra keeps the field's current value.
        val t: PicturePreviewActivity = target as PicturePreviewActivity
        t.list = t.intent.getSerializableExtra("list") as ArrayList<String>?
        t.index = t.intent.getIntExtra("index", t.index)
    }
}
