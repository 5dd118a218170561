package app.toast

import app.model.Event
import app.toast.EventBus

/**
 * Posts to the default bus.
 */
inline fun postEvent(event: Event) {
    EventBus.getDefault().post(event)
}
