/*
 * Exposes the standard coroutine suspension sentinel through a plain top-level property.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

val suspendedMarker: Any
    get() = COROUTINE_SUSPENDED
