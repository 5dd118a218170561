package com.norvivel.zysx.start

import com.norvivel.zysx.Backend
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ColdStartRedirector, registered by App (the routes' login gate: router.LoginInterceptorTest). */
@RunWith(RobolectricTestRunner::class)
class ColdStartTest {
    /** Back after three minutes in the background, the app starts again from the splash; sooner, it does not. */
    @Test
    fun coldStartAfterThreeMinutesInTheBackground() {
        Backend.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        advance(170_000)
        main.restart().resume()
        assertNull(nextScreen())
        main.pause().stop()
        advance(181_000)
        main.restart()
        assertEquals(SplashActivity::class.java.name, nextScreen()!!.component!!.className)
    }
}
