/*
 * Turns JPush broadcast intents into NotificationBean objects and hands them to the listeners
 * exposed by PushSdk. onReceive routes by action: received notifications go to the receive
 * listener, opened ones to the open listener, and any other action is ignored. Both paths build
 * the bean the same way, from the content-title and alert extras plus the custom extras collected
 * by extractExtras.
 */
package com.norvivel.zysx.sdk.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.norvivel.zysx.bean.NotificationBean

class JPushReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Keys left out of the extras map; ALERT and NOTIFICATION_ID are not listed here, so they
         * still appear in extras.
         */
        private val RESERVED_KEYS = listOf(
            "cn.jpush.android.TITLE",
            "cn.jpush.android.MESSAGE",
            "cn.jpush.android.APPKEY",
            "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
            "key_show_entity",
            "platform",
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> dispatchReceived(context, intent)
            "cn.jpush.android.intent.NOTIFICATION_OPENED"   -> dispatchOpened(context, intent)
            else -> {}
        }
    }

    fun dispatchReceived(context: Context, intent: Intent) {
        val notification = NotificationBean(
            title = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"),
            message = intent.getStringExtra("cn.jpush.android.ALERT"),
            extras = extractExtras(intent),
        )
        // The receive listener is created lazily on its first use and then reused for every later
        // notification.
        PushSdk.getReceiveListener().onNotification(notification)
    }

    fun dispatchOpened(context: Context, intent: Intent) {
        val notification = NotificationBean(
            title = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"),
            message = intent.getStringExtra("cn.jpush.android.ALERT"),
            extras = extractExtras(intent),
        )
        PushSdk.getOpenListener().onNotification(notification)
    }

    // Collects the custom extras of the push, skipping JPush's own keys.
    fun extractExtras(intent: Intent): Map<String, String>? {
        // With no bundle at all the extras are null rather than an empty map.
        val bundle = intent.extras ?: return null
        return bundle.keySet()
            .filter { key -> key !in RESERVED_KEYS }
            .associateWith { key ->
                if (key == "cn.jpush.android.NOTIFICATION_ID") {
                    // The notification ID is stored as an Int, so it is read as one with a default
                    // of 0 and then turned into text, e.g. 42 becomes "42".
                    intent.getIntExtra(key, 0).toString()
                } else {
                    // A missing value, or one that is not a String, becomes an empty string.
                    intent.getStringExtra(key).orEmpty()
                }
            }
    }
}
