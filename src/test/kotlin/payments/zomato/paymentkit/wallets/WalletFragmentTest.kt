/*
 * Runs the wallet-linking activity against a MockWebServer. The activity posts the phone number to
 * add_wallet. The auth_reference_id from that answer goes back in verify_wallet with the typed
 * OTP, and the verified wallet returns as the activity result. The server's URL reaches the app
 * through the app.api.base_url system property, which is set before each test and cleared after
 * it. Opening an activity also makes an app-start call. The dispatcher answers that call with 404,
 * and taken() skips it, so queued answers line up with the page's own requests in order.
 */
package payments.zomato.paymentkit.wallets

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import java.util.concurrent.TimeUnit

/** Linking a wallet: the number goes to add_wallet, its answer (AddWalletCallback) asks for the OTP, and the verified wallet goes back as "linked_wallet". */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    /**
     * JUnit builds a new test-class instance for each test, so every test gets its own server and
     * an empty queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            // The QueueDispatcher subclass keeps enqueue order for every other path. Without the
            // /appstart branch, the first queued body would be spent on the app-start call instead
            // of add_wallet.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        // This is set before any activity is built, so the page's requests go to this server's
        // root.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        // takeRequest returns null after 10 s with no request; the !! turns that timeout into a
        // test failure instead of a hang.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        // App-start requests can arrive before or between the page's own requests, so they are
        // taken and thrown away until a page request turns up.
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    /**
     * Polls every 20 ms and runs the main looper's queued tasks each time, until done() holds or
     * 10 s have passed. It returns quietly on timeout, so each caller asserts the condition again
     * afterwards.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theNumberIsAddedTheOtpIsAskedForAndTheVerifiedWalletIsReturned() {
        // Enqueued before the activity is built, because the add_wallet call goes out during
        // setup.
        server.enqueue(MockResponse().setBody("{\"response\":{\"status\":\"success\",\"auth_reference_id\":\"AUTH-42\"}}"))
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkWalletActivity::class.java)
            .putExtra("WALLET_NAME", "Paytm")
            .putExtra("wallet_type", "paytm")
            .putExtra("WALLET_PHONE_NO", "9876543210")
        val activity = Robolectric.buildActivity(LinkWalletActivity::class.java, intent).setup().get()
        val added = taken()
        assertEquals("POST /add_wallet", "${added.method} ${added.path}")
        // The form body carries wallet_type and phone_number, in that order, taken from the intent
        // extras wallet_type and WALLET_PHONE_NO.
        assertEquals("wallet_type=paytm&phone_number=9876543210", added.body.readUtf8())

        val otpStep = activity.findViewById<View>(R.id.otp_container)
        // The answer is handled off the main thread and posted back, so the test idles the looper
        // until the OTP step becomes visible.
        await { otpStep.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, otpStep.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals("Enter the code sent to 9876543210", activity.findViewById<TextView>(R.id.otp_message).text.toString())

        // Queued before the click, so the verify call finds its answer waiting.
        server.enqueue(MockResponse().setBody(
            "{\"response\":{\"status\":\"success\",\"wallet\":{\"wallet_id\":7,\"wallet_type\":\"paytm\",\"display_text\":\"Paytm\"}}}"))
        activity.findViewById<EditText>(R.id.otp_input).setText("482913")
        activity.findViewById<View>(R.id.verify_button).performClick()
        val verified = taken()
        assertEquals("POST /verify_wallet", "${verified.method} ${verified.path}")
        // AUTH-42 is the id from the first answer, which shows the state carried from add_wallet
        // into verify_wallet next to the typed OTP.
        assertEquals("auth_reference_id=AUTH-42&otp=482913&wallet_type=paytm", verified.body.readUtf8())

        await { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Finishing alone is not enough: the result must be RESULT_OK, and the wallet must come
        // back in the linked_wallet extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val wallet = shadowOf(activity).resultIntent.getSerializableExtra("linked_wallet") as ZWallet
        assertEquals(7L, wallet.wallet_id)
        assertEquals("Paytm", wallet.displayText)
    }
}
