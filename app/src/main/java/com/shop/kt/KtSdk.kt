/*
 * Holds a process-wide singleton that stores the application, a KtConfig and a listener, and reads
 * config values through its properties. init must run before those properties are read, because
 * context and ktConfig are lateinit. init installs a Coil image loader, default refresh header and
 * footer creators and ARouter, requests configs for every CacheChannel code, and reports whether
 * this is the first install. updateChannel writes userId and posts event 6 only when the value
 * changes.
 */
package com.shop.kt

import android.app.Application
import android.content.Context
import android.os.Build
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shop.kt.bean.CacheChannel
import ktsdk.KtConfig
import footer.RefreshFooterView
import header.RefreshHeaderView
import kotlin.LazyThreadSafetyMode
import kt.cloud.HomeViewModel
import kt.viewmodel.ReportViewModel
import app.model.Event
import com.alibaba.android.arouter.launcher.ARouter
import app.prefs.PreferenceStore
import app.toast.ByteArrayFetcher
import app.toast.postEvent
import ui.getColorCompat

class KtSdk private constructor() {

    lateinit var context: Application
    lateinit var ktConfig: KtConfig
    var ktListener: KtSdkListener? = null
    val listener get() = ktListener
    private val analytics = ReportViewModel()


    val appKey: String get() {
        return ktConfig.appKey
    }

    val appSecret: String get() {
        return ktConfig.appSecret
    }

    val userId: String get() {
        return ktConfig.userId
    }

    val versionName: String get() {
        return "1.0.0(1)"
    }

    val deviceId: String get() {
        return ktConfig.deviceId
    }

    fun init(context: Application, ktConfig: KtConfig, ktListener: KtSdkListener) {
        this.context = context
        this.ktConfig = ktConfig
        this.ktListener = ktListener
        Coil.setImageLoader(ImageLoader.Builder(context).componentRegistry {
            // Animated images use ImageDecoderDecoder on API 28 and above, and GifDecoder on older
            // versions.
            add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder(context) else GifDecoder())
            add(ByteArrayFetcher(), ByteArray::class.java)
        }.build())

        registerRefreshCreators()
        ARouter.init(context)

        //获取渠道数据
        CacheChannel.values().map { it.code }.apply {
            HomeViewModel().requestConfigs(this) {}
        }

        //获取是否第一次安装APP,true是第一次
        val firstinstall = PreferenceStore.get("firstInstall", true) as Boolean
        if (firstinstall) PreferenceStore.put("firstInstall", false)
        analytics.report(20001, mapOf("i" to firstinstall))
    }

    private fun registerRefreshCreators() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(true)
            RefreshHeaderView(context).also {
                it.setBackgroundColor(context.getColorCompat(R.color.kt_bg_color))
            }
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            RefreshFooterView(context).apply {
                setBackgroundColor(context.getColorCompat(R.color.kt_bg_color))
            }
        }
    }

    @Suppress("unused")
    fun updateChannel(value: String) {
        // Both branches store the value, but event 6 is posted only when it differs from the
        // current userId.
        if (userId != value) {
            ktConfig.userId = value
            postEvent(Event(6))
        } else {
            ktConfig.userId = value
        }
    }

    fun interface KtSdkListener {
        fun onSdkEvent(context: Context, event: String, json: String)
    }

    companion object {
        /**
         * The synchronized lazy delegate builds one instance across threads, and JvmName keeps the
         * generated getter from clashing with the explicit getInstance() seen by Java callers.
         */
        @get:JvmName("instanceValue") val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtSdk() }

        @JvmStatic
        fun getInstance(): KtSdk {
            return instance
        }

        /** Callers reach the companion also as KtSdk.accessor. */
        val accessor get() = this
    }
}
