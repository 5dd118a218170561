package com.norvivel.zysx.ui.bill

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityBillBinding
import com.google.android.material.R

@Route(path = "/app/bill")
class BillActivity : BaseActivity() {
    lateinit var binding: ActivityBillBinding

    @Autowired
    @JvmField
    var isBusiness: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        // R here is the Material library's R, so container is its id. The fragment is added on
        // first creation only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, BillChannelsFragment())
                .commitNowAllowingStateLoss()
        }
    }

}
