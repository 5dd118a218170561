/*
 * Offers two entries under the security-center route, and each opens the same password-change
 * screen through Router.toModifyPassword. The boolean argument picks which password: true for the
 * login password and false for the deal password.
 */
package com.norvivel.zysx.ui.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivitySecurityCenterBinding
import router.Router

@Route(path = "/app/securityCenter")
class SecurityCenterActivity : BaseActivity() {

    lateinit var binding: ActivitySecurityCenterBinding

    override fun initTitle(): TitleBean? = TitleBean(R.string.security_center)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityCenterBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        initListener()
    }

    /**
     * Both rows share one destination, so the flag is the only thing that tells the target screen
     * which password to change.
     */
    private fun initListener() {
        binding.tvModifyLoginPassword.setOnClickListener {
            Router.toModifyPassword(true)
        }

        binding.tvModifyDealPassword.setOnClickListener {
            Router.toModifyPassword(false)
        }
    }
}
