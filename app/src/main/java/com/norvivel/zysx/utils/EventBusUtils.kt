/*
 * Wraps the default EventBus so that only subscribers whose class has @AutoRegister are registered
 * or unregistered. The isRegistered checks stop double registration and stop unregistering a
 * subscriber that was never registered. postEvent sends an EventBean on the same default bus.
 */
package com.norvivel.zysx.utils

import annotation.AutoRegister
import com.norvivel.zysx.bean.EventBean
import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun isRegistered(subscriber: Any): Boolean {
        return EventBus.getDefault().isRegistered(subscriber)
    }

    fun registerIfAnnotated(subscriber: Any) {
        if (!isRegistered(subscriber)) {
            val cls = subscriber.javaClass
            // The annotation is looked up on the subscriber's runtime class.
            if (cls.isAnnotationPresent(AutoRegister::class.java)) {
                EventBus.getDefault().register(subscriber)
            }
        }
    }

    fun postEvent(event: EventBean) {
        EventBus.getDefault().post(event)
    }

    fun unregisterIfAnnotated(subscriber: Any) {
        if (isRegistered(subscriber)) {
            val cls = subscriber.javaClass
            if (cls.isAnnotationPresent(AutoRegister::class.java)) {
                EventBus.getDefault().unregister(subscriber)
            }
        }
    }
}
