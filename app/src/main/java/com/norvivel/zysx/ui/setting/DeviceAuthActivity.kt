/*
 * Displays the device-authorization screen under its ARouter path with a fixed title string;
 * onCreate only inflates its layout into the lateinit binding and attaches it, wiring no listeners
 * or data.
 */
package com.norvivel.zysx.ui.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityDeviceAuthBinding

@Route(path = "/app/deviceAuth")
class DeviceAuthActivity : BaseActivity() {

    lateinit var binding: ActivityDeviceAuthBinding

    override fun initTitle(): TitleBean? = TitleBean(R.string.device_authorization)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceAuthBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
    }
}
