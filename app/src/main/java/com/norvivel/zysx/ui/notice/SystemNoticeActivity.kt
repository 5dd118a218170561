/*
 * Hosts SystemNoticeFragment in a container layout under a system notice title with a back button.
 */
package com.norvivel.zysx.ui.notice

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R

@Route(path = "/app/systemNotice")
class SystemNoticeActivity : BaseActivity() {

    override fun initTitle(): TitleBean {
        return TitleBean(title = R.string.system_notice, showBack = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // Adding only on a fresh start keeps recreation from stacking a second fragment on the
        // restored one, and commitNow makes the fragment present before onCreate returns.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, SystemNoticeFragment())
            .commitNowAllowingStateLoss()
    }

}
