/*
 * Lets the user pick Chinese or English, or keep the current language, and then moves on to
 * WelcomeActivity. Each choice applies the locale through LocaleHelper first, then starts the next
 * screen and finishes this one, so Back does not return here.
 */
package com.norvivel.zysx.ui.language

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityLanguageSelectBinding
import com.norvivel.zysx.manager.LocaleHelper
import com.norvivel.zysx.ui.welcome.WelcomeActivity
import java.util.Locale

class LanguageSelectActivity : BaseActivity() {

    lateinit var binding: ActivityLanguageSelectBinding

    private fun initListener() {
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }

            // The locale is applied before WelcomeActivity starts, so the new screen is created in
            // the chosen language.
            layoutChinese.setOnClickListener {
                LocaleHelper.applyLanguage(this@LanguageSelectActivity, Locale.CHINESE, false)
                startActivity(Intent(this@LanguageSelectActivity, WelcomeActivity::class.java))
                finish()
            }

            layoutEnglish.setOnClickListener {
                LocaleHelper.applyLanguage(this@LanguageSelectActivity, Locale.ENGLISH, false)
                startActivity(Intent(this@LanguageSelectActivity, WelcomeActivity::class.java))
                finish()
            }

            // Continues without touching the locale.
            btnNext.setOnClickListener {
                startActivity(Intent(this@LanguageSelectActivity, WelcomeActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageSelectBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        // The light status bar flag exists only from API 23, and assigning it replaces any other
        // system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        initListener()
    }

}
