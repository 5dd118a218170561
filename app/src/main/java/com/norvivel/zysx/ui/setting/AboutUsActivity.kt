/*
 * Shows the about-us screen, registered with ARouter under its route path, and turns each of four
 * text rows into a link: a tap passes one fixed document address to Router.toWeb. onCreate must
 * inflate and attach the binding before initListener runs, because the listeners read the lateinit
 * binding.
 */
package com.norvivel.zysx.ui.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityAboutUsBinding
import router.Router

@Route(path = "/app/aboutUs")
class AboutUsActivity : BaseActivity() {

    lateinit var binding: ActivityAboutUsBinding

    override fun initTitle(): TitleBean? = TitleBean(R.string.about_us)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        initListener()
    }

    /**
     * Each row maps to exactly one hard-coded address, so changing a document means editing its
     * string here.
     */
    private fun initListener() {
        binding.tvFunctionIntro.setOnClickListener {
            Router.toWeb("https://docs.sample-app.example/function-intro.html")
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            Router.toWeb("https://docs.sample-app.example/privacy-policy.html")
        }

        binding.tvServiceAgreement.setOnClickListener {
            Router.toWeb("https://docs.sample-app.example/service-agreement.html")
        }

        binding.tvRelevantLicenses.setOnClickListener {
            Router.toWeb("https://docs.sample-app.example/license.html")
        }
    }
}
