package com.shop.kt.ui.detail

import android.os.Bundle
import android.widget.FrameLayout
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import kt.share2.GoodsChannelsFragment

/**
 * The goods detail screen: the "带货" (share and earn) and "购买" (the goods page) tabs of GoodsChannelsFragment.
 * Started with the goods' "goodsId" and platform "type" extras.
 */
class GoodsDetailActivity : KtBaseActivity() {

    /** The goods id. */
    val goodsId: String by lazy { intent.getStringExtra("goodsId").orEmpty() }

    /** The goods' platform type (tb, pdd, jd ...). */
    val goodsType: String by lazy { intent.getStringExtra("type").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, GoodsChannelsFragment()).commitNowAllowingStateLoss()
        }
    }
}
