/*
 * Shows a store's name and address from the routed bean and closes itself when there is none. The
 * location button hands the store's coordinates to PopupHelper.
 */
package com.norvivel.zysx.ui.store.map

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.databinding.ActivityStoreMapBinding
import com.norvivel.zysx.manager.PopupHelper

/**
 * Where a store is: its name and address; the location button offers the installed map apps' navigation
 * (PopupHelper.showStoreMapPopup → MapNavigator).
 */
@Route(path = "/app/storeMap")
class StoreMapActivity : BaseActivity() {

    @JvmField
    @Autowired
    var bean: StoreBean? = null

    lateinit var binding: ActivityStoreMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreMapBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        // Returns before any view is bound or any listener is set when no bean was passed.
        val store = bean ?: run { finish(); return }
        binding.tvName.text = store.name
        binding.tvAddress.text = store.address
        binding.ivBack.setOnClickListener { finish() }
        binding.ivLocation.setOnClickListener {
            // Coordinates are passed as strings, latitude first.
            PopupHelper.showStoreMapPopup(this, it, store.latitude.toString(), store.longitude.toString())
        }
    }
}
