package com.norvivel.zysx

import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun resourcesAndBackend() {
        assertEquals("ZYSX", RuntimeEnvironment.getApplication().getString(R.string.app_name))
        Backend.start()
        val conn = URL("https://app.portal.example/api/me").openConnection() as HttpsURLConnection
        assertEquals(401, conn.responseCode)
    }
}
