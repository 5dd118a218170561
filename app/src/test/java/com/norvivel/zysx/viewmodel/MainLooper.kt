package com.norvivel.zysx.viewmodel

import android.os.Looper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; the network answers on OkHttp's threads and resumes on main. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}

/** Calls a suspend function on the main thread and waits for its result. */
fun <T> awaitMain(block: suspend () -> T): T {
    val result: Deferred<T> = MainScope().async { block() }
    idleUntil { result.isCompleted }
    @Suppress("OPT_IN_USAGE")
    return result.getCompleted()
}
