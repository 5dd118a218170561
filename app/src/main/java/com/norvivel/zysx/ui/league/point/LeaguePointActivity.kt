/*
 * Shows the point list screen by placing a LeaguePointFeedsFragment into a plain container layout,
 * titled with the my_point string.
 */
package com.norvivel.zysx.ui.league.point

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean

@Route(path = "/app/leaguePoint")
class LeaguePointActivity : BaseActivity() {

    lateinit var adapter: LeaguePointAdapter
    override fun initTitle(): TitleBean {
        return TitleBean(R.string.my_point)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores the old one and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, LeaguePointFeedsFragment())
            .commitNowAllowingStateLoss()
    }
}
