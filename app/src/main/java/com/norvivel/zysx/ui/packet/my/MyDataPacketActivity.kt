/*
 * Shows the user's data packet holdings. The screen hosts MyDataPacketFeedsFragment in its
 * container and adds a title bar whose right view opens the packet category screen.
 */
package com.norvivel.zysx.ui.packet.my

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import router.Router

@Route(path = "/app/myDataPacket")
class MyDataPacketActivity : BaseActivity() {
    override fun initTitle(): TitleBean {
        return TitleBean(
                R.string.my_data_packet,
                R.layout.title_right_mall,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_data_packet)
        // Only added on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.container, MyDataPacketFeedsFragment())
                .commitNowAllowingStateLoss()
        findViewById<View>(R.id.navRight).setOnClickListener {
            Router.toDataPacketCategory()
        }
    }
}
