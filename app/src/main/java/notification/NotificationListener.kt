/*
 * Single-method listener for incoming notification beans, usable as a lambda.
 */
package notification

import com.norvivel.zysx.bean.NotificationBean

fun interface NotificationListener {
    fun onNotification(bean: NotificationBean)
}
