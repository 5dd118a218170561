package notification

import com.norvivel.zysx.bean.NotificationBean

/**
 * 通知处理器接口.
 */
interface NotificationHandler {
    /**
     * 处理极光通知.
     *
     * @param bean 通知数据
     */
    fun onNotification(bean: NotificationBean)
}
