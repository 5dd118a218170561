/*
 * Shows the task record list for one record type. The routed type string sets the screen title and
 * is passed to a single TaskRecordFeedsFragment that is placed in the container.
 */
package com.norvivel.zysx.ui.point.record

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.google.android.material.R

@Route(path = "/app/taskRecord")
class TaskRecordActivity : BaseActivity() {
    @JvmField
    @Autowired
    var type: String = ""

    override fun initTitle(): TitleBean {
        return TitleBean(rightEnable = true)
    }

    private fun initView() {
        when (type) {
            "1" -> setTitle(R.string.ad_browse_record)
            "3" -> setTitle(R.string.video_watch_record)

            "4" -> setTitle(R.string.article_read_record)
            "5" -> setTitle(R.string.novel_read_record)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        initView()

        // On recreation the fragment manager restores the existing fragment, so a second list is
        // added only on a first launch.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.container,
            TaskRecordFeedsFragment.newInstance(type)
        ).commitNowAllowingStateLoss()
    }
}
