package com.norvivel.zysx.ui.point.record

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R

/**
 * type arrives through ARouter and is handed to the fragment. The title chosen here depends on
 * that same string.
 */
@Route(path = "/app/taskRecord")
class TaskRecordActivity : BaseActivity() {
    @JvmField
    @Autowired
    var type: String = ""

    override fun initTitle(): TitleBean {
        return TitleBean(rightEnable = true)
    }

    private fun initView() {
        // Any other type sets no title here.
        when (type) {
            "1" -> setTitle(2131755042)
            "3" -> setTitle(2131756250)

            "4" -> setTitle(2131755069)
            "5" -> setTitle(2131755782)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427364)
        initView()

        // commitNow adds the fragment before onCreate returns. The state-loss variant does not
        // throw if state has already been saved.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.container,
            TaskRecordFeedsFragment.newInstance(type)
        ).commitNowAllowingStateLoss()
    }
}
