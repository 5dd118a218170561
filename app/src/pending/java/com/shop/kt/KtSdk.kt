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
import config.KtConfig
import footer.RefreshFooterView
import header.RefreshHeaderView
import kotlin.LazyThreadSafetyMode
import kt.channel.ChannelLoadCallback
import kt.channel.HomeViewModel
import kt.viewmodel.ReportViewModel
import app.model.Event
import com.alibaba.android.arouter.launcher.ARouter as AppTaskHelper
import app.prefs.PreferenceStore
import app.toast.ByteArrayFetcher
import tools.postEvent
import ui.getColorCompat

/**
 * A singleton reached only through getInstance().
 */
class KtSdk private constructor() {

    lateinit var context: Application
    lateinit var ktConfig: KtConfig
    var ktListener: KtSdkListener? = null
    private val analytics = ReportViewModel()


    fun getAppKey(): String {
        return ktConfig.appKey
    }

    fun getAppSecret(): String {
        return ktConfig.appSecret
    }

    fun getUserId(): String {
        return ktConfig.userId
    }

    fun getVersionName(): String {
        return "1.0.0(1)"
    }

    fun getDeviceId(): String {
        return ktConfig.deviceId
    }

    /**
     * Must run before any getter. context and ktConfig are lateinit and throw if read first.
     */
    fun init(context: Application, ktConfig: KtConfig, ktListener: KtSdkListener) {
        this.context = context
        this.ktConfig = ktConfig
        this.ktListener = ktListener
        Coil.setImageLoader(ImageLoader.Builder(context).componentRegistry {
            // API 28 and up decode animated images with ImageDecoder. Older devices fall back to
            // GifDecoder.
            add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder(context) else GifDecoder())
            // Lets Coil load images given as raw ByteArray data.
            add(ByteArrayFetcher(), ByteArray::class.java)
        }.build())

        // Default header and footer creators are static. Only SmartRefreshLayouts created after
        // this call use them.
        registerRefreshCreators()
        AppTaskHelper.init(context)

        //获取渠道数据
        CacheChannel.values().map { it.code }.apply {
            // Loads every CacheChannel code once at startup.
            HomeViewModel().loadChannels(this, ChannelLoadCallback)
        }

        //获取是否第一次安装APP,true是第一次
        val firstinstall = PreferenceStore.get("firstInstall", true) as Boolean
        if (firstinstall) PreferenceStore.put("firstInstall", false)
        // Event 20001 reports the first-install flag under key "i".
        analytics.reportEvent(20001, mapOf("i" to firstinstall))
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
        // Event(6) is posted only when the id actually changes. The id is stored either way.
        if (getUserId() != value) {
            ktConfig.userId = value
            postEvent(Event(6))
        } else {
            ktConfig.userId = value
        }
    }

    interface KtSdkListener {
        fun onSdkEvent(context: Context, event: String, json: String)
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtSdk() }

        @JvmStatic
        fun getInstance(): KtSdk {
            return instance
        }
    }
}
