/*
 * Screen that collects a full name and ID number, checks that neither is blank, then runs the view
 * model's auth call in the lifecycle scope. On success it marks the user as logged in, shows a
 * toast and closes.
 */
package com.norvivel.zysx.ui.auth

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityAuthBinding
import com.norvivel.zysx.viewmodel.AuthViewModel

import account.UserManager

import app.ext.showToastRes

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/app/auth")
class AuthActivity : BaseActivity() {

    /**
     * Holds the running auth coroutine, so that a new tap can cancel it before starting another.
     */
    var job: Job? = null
    lateinit var binding: ActivityAuthBinding
    var longitude = ""
    var latitude = ""
    private val authViewModel by viewModels<AuthViewModel>()

    override fun initTitle(): TitleBean = TitleBean(title = R.string.auth_verification)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against decorView without attaching, then set as the content view.
        binding = ActivityAuthBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initListener()
    }

    private fun initListener() {
        binding.btnAuth.setOnClickListener {
            auth()
        }

    }

    private fun auth() {
        val fullName = binding.etFullName.text.toString().trim()
        // Input is trimmed first, so whitespace alone counts as empty and shows a toast without
        // sending a request.
        if (fullName.isEmpty()) {
            showToastRes(R.string.enter_full_name)
            return
        }
        val idNumber = binding.etIdNumber.text.toString().trim()
        if (idNumber.isEmpty()) {
            showToastRes(R.string.enter_id_number)
            return
        }
        binding.btnAuth.setLoading(true)
        job?.cancel()
        job = lifecycleScope.launch {
            val result = authViewModel.auth(fullName, idNumber)
            binding.btnAuth.setLoading(false)
            // On a false result only the loading state is cleared and the screen stays open.
            if (result) {
                UserManager.setLoggedIn(true)
                showToastRes(R.string.auth_success)
                finish()
            }
        }


    }
}
