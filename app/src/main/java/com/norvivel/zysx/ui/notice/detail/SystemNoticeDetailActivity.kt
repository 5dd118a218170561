/*
 * Shows one system notice. onCreate inflates the binding, asks AppViewModel for the notice by id,
 * and then observes the detail LiveData. When a non-null notice arrives, it fills the title, time
 * and content.
 */
package com.norvivel.zysx.ui.notice.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivitySystemNoticeBinding
import com.norvivel.zysx.viewmodel.AppViewModel
import com.iBookStar.R
import app.ext.toSpanned

@Route(path = "/app/systemNoticeDetail")
class SystemNoticeDetailActivity : BaseActivity() {

    lateinit var binding: ActivitySystemNoticeBinding
    private val appViewModel by viewModels<AppViewModel>()

    @Autowired
    @JvmField
    var id = ""

    override fun initTitle(): TitleBean {
        // Title 0 leaves the bar without a resource title at first, and the observer later sets it
        // to the notice's type_display.
        return TitleBean(title = 0, showBack = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemNoticeBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initData()
        observeLiveData()
    }

    private fun initData() {
        appViewModel.getSystemNoticeDetail(id)
    }

    private fun observeLiveData() {
        // A null value changes nothing, so the views keep their layout defaults.
        appViewModel.systemNoticeDetailLiveData.observe(this, Observer { data ->
            if(data != null) {
                title = data.type_display
                binding.tvTitle.text = data.title
                binding.tvTime.text = getString(R.string.time, data.created_at)
                binding.tvContent.text = data.content.toSpanned()
            }
        })
    }
}
