/*
 * Wraps JPushInterface calls that use the application context, and supplies the two notification
 * listeners that JPushReceiver dispatches to. init turns debug mode off, initialises JPush and
 * sets the channel name.
 */
package com.norvivel.zysx.sdk.push

import cn.jpush.android.api.JPushInterface

import com.norvivel.zysx.App

import notification.NotificationHandler
import notification.NotificationListener
import notification.QrReceiptHandler
import notification.ReceiptRefreshListener

/**
 * JPush SDK 门面类，统一封装 [JPushInterface] 调用。
 */
object PushSdk {

    /**
     * Created once on first access and shared by every later call.
     */
    private val notificationReceiveListener by lazy { QrReceiptHandler() }
    private val notificationOpenListener by lazy { ReceiptRefreshListener() }
    /**
     * Request sequence shared by setAlias and deleteAlias; it is post-incremented, so the first
     * call sends 0 and the next sends 1.
     */
    private var aliasSequence: Int = 0

    val instance: PushSdk
        get() = this

    fun init() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(App.context)
        JPushInterface.setChannel(App.context, "developer-default")
    }

    fun getOpenListener(): NotificationListener = notificationOpenListener

    fun getReceiveListener(): NotificationHandler = notificationReceiveListener

    fun getRegistrationId(): String = JPushInterface.getRegistrationID(App.context)

    fun setAlias(alias: String?) {
        JPushInterface.setAlias(App.context, aliasSequence++, alias)
    }

    fun deleteAlias() {
        JPushInterface.deleteAlias(App.context, aliasSequence++)
    }

    fun openNotificationSettings() {
        JPushInterface.goToAppNotificationSettings(App.context)
    }

    /**
     * JPush reports this state as an int, and only 1 counts as enabled.
     */
    fun isNotificationEnabled(): Boolean =
        JPushInterface.isNotificationEnabled(App.context) == 1
}
