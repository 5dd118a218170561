/*
 * Shows the record list for one packet. packetId and packetName arrive as intent extras of the
 * same names, the name becomes the title, and the id is handed to DataPacketRecordFeedsFragment.
 */
package com.norvivel.zysx.ui.packet.record

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityDataPacketRecordBinding
import com.google.android.material.R

@Route(path = "/app/dataPacketRecord")
class DataPacketRecordActivity : BaseActivity() {
    lateinit var binding: ActivityDataPacketRecordBinding

    /**
     * When an extra is absent, the injector reads it with the field's current value as default, so
     * these initial values stay.
     */
    @Autowired
    @JvmField
    var packetId: Int = 1

    @Autowired
    @JvmField
    var packetName: String = ""
    override fun initTitle(): TitleBean = TitleBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataPacketRecordBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        setTitle(packetName)
        // Skips adding when the container already holds a fragment, as after recreation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, DataPacketRecordFeedsFragment.newInstance(packetId))
            .commitNowAllowingStateLoss()
    }
}
