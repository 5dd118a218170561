/*
 * Shows a titled screen that hosts DataPacketCategoryFeedsFragment. onCreate inflates the binding
 * and sets it as content. initTitle supplies a string and a menu layout to BaseActivity. initView
 * wires the reward action to open a rules page through Router.toWeb. It then adds the feeds
 * fragment only when the container is empty, which avoids duplicates after recreation.
 */
package com.norvivel.zysx.ui.packet.category

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityDataPacketCategoryBinding
import com.norvivel.zysx.ui.packet.category.feeds.DataPacketCategoryFeedsFragment
import router.Router

@Route(path = "/app/dataPacketCategory")
class DataPacketCategoryActivity : BaseActivity() {

    lateinit var binding: ActivityDataPacketCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated against decorView but not attached; setContentView attaches the
        // root.
        binding = ActivityDataPacketCategoryBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
    }

    override fun initTitle(): TitleBean = TitleBean(
        R.string.data_packet_share,
        R.layout.menu_entertainment_center
    )

    private fun initView() {
        // The lookup goes through the activity rather than the binding, so actionReward must
        // already be in the window. If it is missing, the click-listener call throws.
        findViewById<View>(R.id.actionReward).setOnClickListener {
            Router.toWeb("https://doc.app-portal.example/share-purchase-award-rule.html")
        }

        // A restored fragment already fills the container, so a new one is added only when none is
        // found.
        if (supportFragmentManager.findFragmentById(com.google.android.material.R.id.container) == null) supportFragmentManager.beginTransaction().add(
            com.google.android.material.R.id.container, DataPacketCategoryFeedsFragment()
        ).commitNowAllowingStateLoss()

    }

}
