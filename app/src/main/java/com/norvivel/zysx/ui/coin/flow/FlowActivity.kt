/*
 * Hosts the coin flow list: the routed activity receives a PointBean, titles itself by its
 * coin_id, and places one FlowFragment in its container, which later reads that same coin_id back
 * from this activity.
 */
package com.norvivel.zysx.ui.coin.flow

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R
import account.UserManager

@Route(path = "/app/flow")
class FlowActivity : BaseActivity() {

    @JvmField
    @Autowired
    var bean: PointBean? = null

    override fun initTitle(): TitleBean {
        return TitleBean(
            isWhiteStatusBar = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        initView()
        // Only on first creation, because after recreation the FragmentManager restores the
        // existing fragment and adding again would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, FlowFragment())
            .commitNowAllowingStateLoss()
    }

    private fun initView() {
        // A null bean, or a coin_id outside 1, 2, 3, 4 and 6, matches no branch and sets no title.
        when (bean?.coin_id) {
            1 -> {
                // Coin 1 has its own title variant when the logged-in user's private flag equals
                // 1.
                if (UserManager.instance.getLoginInfo().user?.private == 1) {
                    setTitle(R.string.title_flow_coin1_private)
                } else {
                    setTitle(R.string.title_flow_coin1)
                }
            }

            2 -> setTitle(R.string.title_flow_coin2)
            3 -> setTitle(R.string.title_flow_coin3)
            4 -> setTitle(R.string.title_flow_coin4)
            6 -> setTitle(R.string.title_flow_coin6)
        }
    }
}
