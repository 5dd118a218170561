/*
 * Hosts a single WebFragment for the url given to route /app/web and finishes at once when the url
 * is empty. Back presses go through the fragment's web history before they close the activity.
 */
package com.norvivel.zysx.ui.web

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityWebBinding
import com.google.android.material.R

@Route(path = "/app/web")
class WebActivity : BaseActivity() {
    @JvmField
    @Autowired
    var url: String = ""

    lateinit var binding: ActivityWebBinding
    lateinit var webFragment: WebFragment

    private fun addWebFragment() {
        webFragment = WebFragment.newInstance(url)
        // Committing now attaches the fragment synchronously, so onBackPressed can use webFragment
        // straight away.
        supportFragmentManager.beginTransaction().add(R.id.container, webFragment)
            .commitNowAllowingStateLoss()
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
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second one.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? WebFragment
        if (restored != null) {
            webFragment = restored
        } else {
            addWebFragment()
        }
    }
}
