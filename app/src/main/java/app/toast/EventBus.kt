/*
 * Posts an app.model event to the default EventBus's subscribers.
 */
package app.toast

import app.model.Event
import org.greenrobot.eventbus.EventBus

inline fun postEvent(event: Event) {
    EventBus.getDefault().post(event)
}
