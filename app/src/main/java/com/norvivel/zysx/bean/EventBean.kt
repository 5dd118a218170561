package com.norvivel.zysx.bean

/**
 * A main-app EventBus event: code says what happened, data carries what the receiver needs (cast by code).
 * The shop SDK posts its own app.model.EventBean, so the two never reach each other's handlers.
 */
data class EventBean(val code: Int, val data: Any? = null)
