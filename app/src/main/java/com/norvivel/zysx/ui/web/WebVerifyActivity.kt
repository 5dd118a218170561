/*
 * Shows a url in a centered window of 300 by 300 dp that holds a WebFragment with its title bar
 * hidden, and closes at once when no url was given. Back presses step through the page history
 * before the window closes.
 */
package com.norvivel.zysx.ui.web

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityWebVerifyBinding
import com.google.android.material.R
import app.ext.dpToPxApp

@Route(path = "/app/webVerify",)
class WebVerifyActivity : BaseActivity() {
    lateinit var binding: ActivityWebVerifyBinding

    lateinit var webFragment: WebFragment

    @JvmField
    @Autowired
    var url: String = ""

    private fun addWebFragment() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of a second one being added.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? WebFragment
        if (restored != null) {
            webFragment = restored
            return
        }
        webFragment = WebFragment.newInstance(url, isHideTitle = true)
        // Committed at once so that webFragment is attached before any back press reaches
        // onBackPressed.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, webFragment)
            .commitNowAllowingStateLoss()
    }

    private fun initWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER

            layoutParams.width = dpToPxApp(300)
            layoutParams.height = dpToPxApp(300)
            attributes = layoutParams
        }
        // Taps outside the window do not close it.
        setFinishOnTouchOutside(false)
    }

    override fun onBackPressed() {
        if (webFragment.canGoBack()) {
            webFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        initWindow()
        addWebFragment()
    }
}
