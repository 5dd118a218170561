package com.norvivel.zysx.bean

/**
 * A push notification as the receiver hands it on. extras holds the push's own keys.
 */
data class NotificationBean(
    val title: String? = null,
    val message: String? = null,
    val extras: Map<String, String>? = null,
)
