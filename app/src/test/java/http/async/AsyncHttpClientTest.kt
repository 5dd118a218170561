/*
 * Runs AsyncHttpClient against the backend that Backend.start() brings up. It checks that
 * JsonResponseHandler subclasses receive parsed replies or failures on the main looper. Each
 * request records into an Outcome, and await pumps the main looper until the outcome is set or ten
 * seconds pass. One client instance carries headers across the calls within a test.
 */
package http.async

import android.os.Looper
import com.norvivel.zysx.Backend
import java.net.MalformedURLException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import news.http.RequestParams

@RunWith(RobolectricTestRunner::class)
class AsyncHttpClientTest {

    /**
     * Property names match the reply's JSON keys, such as remaining_count, which is why they are
     * not camel case.
     */
    class Token { var token: String? = null }
    /**
     * Starts at -1 so a field missing from the reply cannot pass as 0.
     */
    class Remaining { var remaining_count = -1; var finished_count = -1 }
    class Reply<T> { var code = 0; var message: String? = null; var data: T? = null }

    /** What a handler heard, on the main looper. */
    class Outcome<T> { var result: JsonResponse<T>? = null; var failure: Throwable? = null; val done get() = result != null || failure != null }

    /**
     * Handlers deliver on the main looper, which runs only as the test idles it, so the loop
     * advances it 1 ms per turn while the request runs elsewhere.
     */
    private fun <T> await(outcome: Outcome<T>): Outcome<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(10)
        }
        // Fails the test if neither a result nor a failure arrived within ten seconds.
        assertTrue("no answer", outcome.done)
        return outcome
    }

    /**
     * A new instance per test, so the header added in the first test does not reach the others.
     */
    private val client = AsyncHttpClient()

    @Before
    fun setUp() {
        // Starts the backend the requests go to before each test.
        Backend.start()
    }

    @Test
    fun postsAndGetsJsonFromTheServerAndParsesTheReplies() {
        val login = Outcome<Reply<Token>>()
        client.postJson(null, "https://app.portal.example/api/password-login", null, null,
            mapOf("mobile" to "13800000000", "password" to "abc12345"),
            object : JsonResponseHandler<Reply<Token>>(Looper.getMainLooper()) {
                override fun onResult(requestHandle: RequestHandle?, result: JsonResponse<Reply<Token>>) { login.result = result }
                override fun onFailure(requestHandle: RequestHandle?, exception: Throwable) { login.failure = exception }
            })
        // JsonResponse.result is the parsed Reply, whose data holds the token.
        val token = await(login).result!!.result!!.data!!.token!!

        // Later requests from this client carry the header.
        client.addHeader("Authorization", "Bearer $token")
        val remaining = Outcome<Reply<Remaining>>()
        // task_type 3 is sent as a query parameter.
        client.get("https://app.portal.example/api/tasks/remaining", RequestParams().put("task_type", "3"),
            object : JsonResponseHandler<Reply<Remaining>>(Looper.getMainLooper()) {
                override fun onResult(requestHandle: RequestHandle?, result: JsonResponse<Reply<Remaining>>) { remaining.result = result }
                override fun onFailure(requestHandle: RequestHandle?, exception: Throwable) { remaining.failure = exception }
            })
        val reply = await(remaining).result!!
        assertTrue(reply.isSuccess)
        assertEquals(200, reply.result!!.code)
        assertEquals(10, reply.result!!.data!!.remaining_count)
        // A fresh login has 10 remaining and none finished.
        assertEquals(0, reply.result!!.data!!.finished_count)
    }

    /**
     * Checks that the handle reports finished once the handler has been called.
     */
    private fun getReply(url: String): Outcome<Reply<Token>> {
        val outcome = Outcome<Reply<Token>>()
        val handle = client.get(url, null, object : JsonResponseHandler<Reply<Token>>(Looper.getMainLooper()) {
            override fun onResult(requestHandle: RequestHandle?, result: JsonResponse<Reply<Token>>) { outcome.result = result }
            override fun onFailure(requestHandle: RequestHandle?, exception: Throwable) { outcome.failure = exception }
        })
        await(outcome)
        assertTrue(handle.isFinished)
        return outcome
    }

    @Test
    fun failuresReachTheHandler() {
        // A URL that cannot be opened: reported, no request sent.
        assertTrue(getReply("nohttp://app.portal.example/api/me").failure is MalformedURLException)
        // A status outside 2xx: a result without a parsed body.
        val refused = getReply("https://app.portal.example/api/me").result!!
        // No Authorization header is set in this test, so the server answers 401.
        assertEquals(401, refused.statusCode)
        assertFalse(refused.isSuccess)
        // A non-2xx reply sets statusCode but leaves result null.
        assertNull(refused.result)
        // A 2xx body that is not JSON: a parse failure.
        assertTrue(getReply("https://wap.taskapp.example/verify").failure != null)
    }
}
