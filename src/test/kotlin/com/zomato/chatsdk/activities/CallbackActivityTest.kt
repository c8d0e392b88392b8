/*
 * Tests the call-back activity against a MockWebServer whose dispatcher answers by path. The
 * details path returns a missed session, the update path a scheduled one, and any other path an
 * empty object. Requests under /user/callback go into a blocking queue, so the test takes them in
 * the order the activity sends them. The test starts the activity and checks that the load request
 * carries the conversation id and the payload vars. It then waits for the status and footer, taps
 * the footer through the window, and checks the update request and the new status.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The call-back page: it loads the call-back of a conversation and its footer asks for another call. */
@RunWith(AppKotlinPackageTestRunner::class)
class CallbackActivityTest {

    private val server = MockWebServer()
    /**
     * A blocking queue, because dispatch runs on the server's threads while the test polls from
     * its own.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    /**
     * Builds a callback_session JSON whose footer action type is "retry_callback"; status and text
     * are inserted unescaped, so they must not contain quotes.
     */
    private fun session(status: String, text: String) = "{\"callback_status\":\"$status\",\"callback_status_text\":{\"text\":\"$text\"}," +
        "\"footer_button\":{\"button\":{\"text\":\"Call me again\"},\"button_action\":{\"type\":\"retry_callback\",\"content\":{}}}}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Only call-back requests are queued; any other path the activity calls gets "{}"
                // and is not recorded.
                if (path.startsWith("/user/callback")) requests.add(request)
                return MockResponse().setBody(
                    when (path) {
                        "/user/callback/details" -> "{\"conversation_id\":\"conv-5\",\"polling_interval\":600000," +
                            "\"callback_session\":" + session("missed", "We could not reach you") + "}"
                        "/user/callback/update" -> "{\"status\":\"success\",\"callback_session\":" + session("scheduled", "We will call you in 5 mins") + "}"
                        else -> "{}"
                    }
                )
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round; on timeout it returns
     * and the assertions after it fail.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theCallbackShowsItsStatusAndTheFooterAsksForAnotherCall() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallbackActivity::class.java)
            .putExtra("EXTRA_CONVERSATION_ID", "conv-5").putExtra("EXTRA_PAYLOAD_API_VARS", hashMapOf("order_id" to "77"))
        val page = Robolectric.buildActivity(CallbackActivity::class.java, intent).setup().get()
        // poll waits up to 10 s and gives null on timeout; the first call-back request is the
        // details load.
        val load = requests.poll(10, TimeUnit.SECONDS)!!
        // The path includes the query string; the order_id from EXTRA_PAYLOAD_API_VARS is expected
        // inside the request's JSON body.
        assertTrue(load.path!!, load.path!!.contains("conversation_id=conv-5") && load.body.readUtf8().contains("\"order_id\":\"77\""))
        await { page.statusMessage?.text?.toString() == "We could not reach you" && page.footerButton?.visibility == View.VISIBLE }
        assertEquals("We could not reach you", page.statusMessage!!.text.toString())
        assertEquals(View.VISIBLE, page.footerButton!!.visibility)

        // The status stands above the footer, which stands at the window's bottom; a finger on it asks for another call.
        val footer = page.footerButton!!
        val at = IntArray(2).also { footer.getLocationInWindow(it) }
        // The status's bottom edge is its top y in the window plus its height.
        val status = IntArray(2).also { page.statusMessage!!.getLocationInWindow(it) }[1] + page.statusMessage!!.height
        // Checks that the status ends at or above the footer's top, and that the footer's bottom
        // equals the decor view's height.
        assertTrue("status to $status, footer ${at[1]}+${footer.height}", status <= at[1] && footer.height > 0 && at[1] + footer.height == page.window.decorView.height)
        val t = android.os.SystemClock.uptimeMillis()
        // Down and up at the footer's centre, 50 ms apart, are dispatched to the activity, so the
        // touch goes through the view hierarchy's hit testing.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + footer.width / 2f, at[1] + footer.height / 2f, 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + footer.width / 2f, at[1] + footer.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The next queued request should be the update, whose path includes its query string.
        val update = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/user/callback/update?conversation_id=conv-5&type=retry", update.path)
        // The new status text comes from the update response's session.
        await { page.statusMessage?.text?.toString() == "We will call you in 5 mins" }
        assertEquals("We will call you in 5 mins", page.statusMessage!!.text.toString())
    }
}
