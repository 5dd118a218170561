package com.norvivel.zysx

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import coil.Coil
import coil.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.manager.LocaleHelper
import com.norvivel.zysx.sdk.push.PushSdk
import com.norvivel.zysx.utils.ByteArrayFetcher
import com.norvivel.zysx.utils.WebViewUtils
import sdk.ColdStartRedirector
import sdk.PrivacyInit
import sdk.ThirdPartySdkInit
import sdk.TtsManager
import sdk.UmengInit
import sdk.X5Init

/**
 * The application. Reached statically as App.instance / App.getInstance() / App.INSTANCE (the application),
 * App.context / App.appContext (as a Context); onCreate starts the pieces nothing else starts.
 */
class App : Application() {

    companion object {
        private lateinit var app: App

        val instance: App
            @JvmName("instance") get() = app

        val INSTANCE: App
            get() = app

        val context: Context
            get() = app

        val appContext: Context
            get() = app

        fun getInstance(): App = app
    }

    init {
        app = this
    }

    fun getContext(): App = this

    /** After a language change (LocaleHelper.applyLanguage): the application's own strings (toasts) follow it. */
    fun onLanguageChanged() {
        val config = Configuration(resources.configuration).apply { setLocale(LocaleHelper.getSavedLocale(this@App)) }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        WebViewUtils.applyDataDirectorySuffix()
        LocaleHelper.onAppCreate(this)
        // Back after three minutes in the background, the app starts again from the splash.
        registerActivityLifecycleCallbacks(ColdStartRedirector())
        PrivacyInit.applyPrivacy()
        UmengInit.init()
        X5Init.init()
        PushSdk.init()
        TtsManager.initTts()
        // The ad, push, analytics, advert and shop SDKs (the home tab's shop channel needs the shop SDK).
        ThirdPartySdkInit.initAllSdks()
        // VerificationCodeView loads the captcha as a ByteArray.
        Coil.setImageLoader(ImageLoader.Builder(this).componentRegistry {
            add(ByteArrayFetcher(), ByteArray::class.java)
        }.build())
    }
}
