/*
 * Drives payment screens end to end under Robolectric against a MockWebServer that answers by URL
 * path from per-path queues of canned bodies. Each test fills those queues before building any
 * activity. Each served request is recorded so the test can poll it and read its form fields. The
 * main looper is pumped until a screen finishes. The tests cover a polled UPI collect payment, a
 * native OTP card payment, and the retry sheet, both with a method list and after a 503. start
 * points the app.api.base_url system property at the server, and stop clears it before shutting
 * the server down.
 */
package payments.zomato.paymentkit.flowfactory

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.zomato.commons.network.GsonFactory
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.retry.RetryActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.wallets.ZWallet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A pending payment is polled until the server settles it; a failed one offers the methods to retry with. */
@RunWith(RobolectricTestRunner::class)
class PaymentVerificationAndRetryJobTest {

    private val server = MockWebServer()
    /**
     * Holds every request that found an answer queue, in arrival order. Tests take from it with a
     * 10 second timeout, so each poll consumes exactly one request. Requests that got a 404 are
     * never added here.
     */
    private val asked = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Maps an encoded path to the bodies to serve for it in turn. The server thread reads it under
     * synchronized(answers), while tests fill it before the first request is made.
     */
    private val answers = HashMap<String, ArrayDeque<String>>()

    @Before
    fun start() {
        // dispatch runs on the server's own thread, not the test thread, which is why the shared
        // map is locked and requests are handed over through a blocking queue.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Unscripted paths get a 404 and return before being recorded, so other calls the
                // app makes cannot use up the test's polls of asked.
                val queue = synchronized(answers) { answers[path] } ?: return MockResponse().setResponseCode(404)
                asked.add(request)
                // The last body is never removed. With [pending, success], the first call removes
                // pending, and the second and every later call get success. A one-body deque
                // therefore repeats forever.
                val body = synchronized(answers) { if (queue.size > 1) queue.removeFirst() else queue.first() }
                // The literal body "503" is a marker for an error status with no body.
                return if (body == "503") MockResponse().setResponseCode(503) else MockResponse().setBody(body)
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
     * Sleeps 20 ms and idles the main looper so callbacks posted by the app run, repeating until
     * done() holds or 10 s pass. It runs at least once even if done() is already true. A timeout
     * returns silently, so the assertion that follows is what reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun home(): HomeActivity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // HomeActivity is started from the intent that nextAfterSplash derives from the already
        // set-up splash, so the splash must be set up first.
        return Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
    }

    /**
     * Parses a form-encoded body: it splits on &, takes the key before the first =, and
     * URL-decodes the value. For example, "track_id=trk-7&response=123456" becomes
     * {track_id=trk-7, response=123456}. Keys are not decoded, a repeated key keeps its last
     * value, and reading consumes the body, so a request can be parsed only once.
     */
    private fun form(request: RecordedRequest) = request.body.readUtf8().split("&")
        .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    @Test
    fun aPolledPaymentEndsWithTheStatusTheServerSettlesOn() {
        // poll_interval 0 keeps polling from waiting between calls. The success body repeats for
        // any call after the second.
        answers["/verify_payment"] = ArrayDeque(listOf(
            "{\"response\":{\"status\":\"pending\",\"message\":\"Waiting\",\"poll_interval\":0,\"retry_count\":1}}",
            "{\"response\":{\"status\":\"success\",\"message\":\"Paid\",\"poll_interval\":0,\"retry_count\":2}}"))
        // Parses the make-payment answer with the same named Gson the payments network code uses,
        // so field names bind as they would for a real response.
        val made = GsonFactory.getGson("payments_network").fromJson("{\"response\":{\"status\":\"pending\",\"message\":\"Approve the request in your UPI app\"," +
            "\"transaction\":{\"track_id\":\"trk-7\",\"flow_type\":\"upi_collect\",\"page_type\":\"page_direct_polling\"," +
            "\"polling_data\":{\"title\":\"Approve payment\",\"header\":\"Expires in XXXXX\",\"instructions\":[\"Open your UPI app\",\"Approve the request\"],\"timer\":0}}}}",
            MakePayment::class.java)
        val home = home()
        val intent = PaymentFlowIntentBuilder(home, made.response!!, PaymentRequest(amount = "120", serviceType = "DELIVERY", countryId = "1")).buildIntent()
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get()
        // Robolectric records started activities without launching them. The one PaymentsActivity
        // asked for is read here and then built by hand below.
        val started = shadowOf(payments).nextStartedActivityForResult
        assertEquals(VPAVerificationActivity::class.java.name, started.intent.component!!.className)

        val polling = Robolectric.buildActivity(VPAVerificationActivity::class.java, started.intent).setup().get()
        assertEquals("Approve payment", polling.findViewById<TextView>(R.id.title).text.toString())
        // The two instruction strings are shown joined by a newline.
        assertEquals("Open your UPI app\nApprove the request", polling.findViewById<TextView>(R.id.instructions).text.toString())
        // Two polls mean two verify calls, matching the two queued answers. Each call carries the
        // payment's track id.
        assertEquals("trk-7", form(asked.poll(10, TimeUnit.SECONDS)!!)["track_id"])
        assertEquals("trk-7", form(asked.poll(10, TimeUnit.SECONDS)!!)["track_id"])
        await { polling.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(polling).resultCode)
        // The polling screen hands back its verdict as a serializable comm_model extra, and its
        // status flag is true for the settled success.
        val outcome = shadowOf(polling).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        assertTrue(outcome.status)
    }

    @Test
    fun aNativeOtpPaymentSendsTheTypedOtpAndEndsOnTheServersAnswer() {
        // A single success body, served for this call and any repeat.
        answers["/complete_payment"] = ArrayDeque(listOf("{\"response\":{\"status\":\"success\",\"message\":\"Paid\"}}"))
        val made = GsonFactory.getGson("payments_network").fromJson("{\"response\":{\"status\":\"pending\",\"message\":\"Enter the OTP sent by your bank\"," +
            "\"transaction\":{\"track_id\":\"trk-9\",\"flow_type\":\"card\",\"page_type\":\"page_native_otp\"," +
            "\"native_otp_data\":{\"bank_name\":\"HDFC Bank\",\"screen_title\":\"Verify payment\",\"button_text\":\"Pay 120\",\"otp_length\":6}}}}", MakePayment::class.java)
        val home = home()
        val intent = PaymentFlowIntentBuilder(home, made.response!!, PaymentRequest(amount = "120", serviceType = "DELIVERY", countryId = "1")).buildIntent()
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get()
        val started = shadowOf(payments).nextStartedActivityForResult
        assertEquals(NativeOTPActivity::class.java.name, started.intent.component!!.className)

        val otp = Robolectric.buildActivity(NativeOTPActivity::class.java, started.intent).setup().get()
        assertEquals("Enter the OTP sent by your bank", otp.messageText.text.toString())
        assertEquals("HDFC Bank", otp.bankNameText!!.text.toString())
        assertEquals("Verify payment", otp.title.toString())
        // The page's buttons carry the server's words and stand on screen.
        val confirm = otp.confirmButton!!.button
        assertEquals("Pay 120", confirm.text.toString())
        assertEquals("Pay 120", otp.screenButton!!.text.toString())
        // The confirm button must be shown, laid out with a height, and have its bottom edge at or
        // above window y 470.
        assertTrue("confirm at ${top(confirm)}", confirm.isShown && confirm.height > 0 && top(confirm) + confirm.height <= 470)
        // A finger on the field, the OTP typed as keys, a finger on the button.
        tap(otp.otpEditText!!)
        "123456".forEach { c ->
            val code = android.view.KeyEvent.KEYCODE_0 + (c - '0')
            // Each digit maps to KEYCODE_0 + (c - '0'); for example, '3' gives KEYCODE_3 because
            // digit key codes are consecutive. A down and an up event make one key press, sent
            // through the activity as hardware keys would be.
            otp.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
            otp.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code))
        }
        // Lets the updates posted while typing run before checking that the six digits enabled the
        // button.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirm.isEnabled)
        tap(confirm)
        // The tap's request is complete_payment, the only scripted path. Its response field
        // carries the typed digits as they are, not wrapped in JSON.
        val sent = form(asked.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("trk-9", sent["track_id"])
        assertEquals("123456", sent["response"])
        await { otp.isFinishing }
        // Robolectric does not route a result back to the caller, so the OTP screen's code and
        // intent are delivered to PaymentsActivity by hand.
        shadowOf(payments).receiveResult(started.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(payments.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(payments).resultCode)
        assertEquals("success", shadowOf(payments).resultIntent.getStringExtra("status"))
    }

    /** Opens the retry sheet as the cart does, for a card payment that failed. */
    private fun retrySheet(home: HomeActivity): Pair<RetryActivity, RetryFragment> {
        val card = GsonFactory.getGson("payments_network").fromJson("{\"card_id\":21,\"card_name\":\"HDFC Visa\"}", ZCard::class.java)
        // A card instrument whose method id "21" matches the parsed card's card_id.
        val instrument = PaymentInstrument("HDFC Visa", null, "card", "21", null, null, null, null, "1", card, null, null)
        val intent = PaymentInstrumentUtils.createRetryIntent(home,
            RetryPaymentMethodRequest(instrument, PaymentMethodRequest(amount = "120", phone = "9876543210"), RetryPaymentRequest("trk-8", "Card declined")), "card")
        val retry = Robolectric.buildActivity(RetryActivity::class.java, intent).setup().get()
        // The sheet is looked up by its fragment tag once setup has attached it.
        return retry to retry.supportFragmentManager.findFragmentByTag("retry_fragment") as RetryFragment
    }

    private fun tap(v: View) {
        // Aims at the view's centre in window coordinates. For example, a view at (0, 400) sized
        // 200×60 is tapped at (100, 430).
        val (x, y) = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] + v.width / 2f to it[1] + v.height / 2f }
        val t = android.os.SystemClock.uptimeMillis()
        // Sending the events to the root view lets normal hit testing pick the target, so a view
        // covering this one would take the tap.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event follows 50 ms later at the same point, so it reads as a tap rather than a
        // drag or a long press.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the view's top edge in window coordinates, the same frame tap aims in.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    @Test
    fun aFailedPaymentListsTheServersMethodsAndHandsBackThePickedOne() {
        // The retry answer lists two wallets (ids 5 and 6) and a footer button with its text.
        answers["/retry_payment"] = ArrayDeque(listOf("{\"response\":{\"title\":\"Payment failed\",\"subtitle\":\"Try another method\"," +
            "\"footer_button\":{\"text\":\"Retry with HDFC Visa\",\"type\":\"solid\"}," +
            "\"payment_methods\":[{\"action\":\"select\",\"wallet\":{\"wallet_id\":5,\"display_text\":\"Paytm\",\"status\":1}}," +
            "{\"action\":\"select\",\"wallet\":{\"wallet_id\":6,\"display_text\":\"Amazon Pay\",\"status\":1}}]}}"))
        val home = home()
        val (retry, sheet) = retrySheet(home)
        // Opening the sheet calls retry_payment with the failed instrument's id and the request's
        // phone.
        val sent = form(asked.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("21", sent["current_payment_method_id"])
        assertEquals("9876543210", sent["phone"])

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.retry_rv)
        val title = sheet.requireView().findViewById<TextView>(R.id.title)
        // Waits until the second row is shown and the title is laid out, since the list fills only
        // after the retry answer arrives.
        await { list.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true && title.height > 0 }
        assertEquals("Payment failed", title.text.toString())
        // The failure the cart handed in shows above the methods.
        val failure = sheet.requireView().findViewById<TextView>(R.id.rv_title)
        assertEquals("Card declined", failure.text.toString())
        assertTrue("failure at ${top(failure)}", failure.isShown && failure.height > 0 && top(failure) + failure.height <= top(list))
        // Only the payment-option items are compared, in order. take(2) keeps the check to the two
        // wallets the answer sent.
        assertEquals(listOf("Paytm", "Amazon Pay"), (list.adapter as payments.zomato.paymentkit.retry.recyclerview.RetryAdapter).currentList
            .filterIsInstance<payments.zomato.paymentkit.retry.recyclerview.RetryItem.PaymentOptionItem>().map { it.option.title }.take(2))
        // On the sheet, the close glyph and the title stand above the rows, the footer button below them with the answer's words.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val footer = sheet.footerButton!!
        assertEquals(retry.getString(R.string.icon_font_cross), sheet.crossIcon!!.text.toString())
        assertTrue("${top(title)}+${title.height} over ${top(list)}", sheet.crossIcon!!.isShown && sheet.crossIcon!!.height > 0 && top(title) + title.height <= top(list))
        assertTrue("row at ${top(row)}", row.height > 0 && top(row) + row.height <= 470)
        assertEquals("Retry with HDFC Visa", footer.text.toString())
        assertTrue("footer at ${top(footer)}", footer.isShown && footer.height > 0 && top(footer) + footer.height <= 470)
        // A finger on the second method.
        tap(row)
        assertTrue(retry.isFinishing)
        val picked = shadowOf(retry).resultIntent
        assertEquals("retry", picked.getStringExtra("status"))
        // Picking a row returns status "retry" with the picked wallet as a serializable
        // linked_wallet extra.
        assertEquals(6L, (picked.getSerializableExtra("linked_wallet") as ZWallet).wallet_id)

        // Opened again, a finger on the footer button retries with the card that was being paid with.
        val (again, sheet2) = retrySheet(home)
        await { sheet2.footerButton!!.isShown && sheet2.footerButton!!.height > 0 }
        tap(sheet2.footerButton!!)
        assertTrue(again.isFinishing)
        // The footer returns the card the sheet was opened with, under the saved_card extra.
        assertEquals(21L, (shadowOf(again).resultIntent.getSerializableExtra("saved_card") as ZCard).cardId)
    }

    @Test
    fun aFailedRetryAnswerShowsNoButtonWithoutWords() {
        // Every retry call is answered with status 503 and no body.
        answers["/retry_payment"] = ArrayDeque(listOf("503"))
        val (retry, sheet) = retrySheet(home())
        // Waits until the retry request has been served before inspecting the page's state.
        asked.poll(10, TimeUnit.SECONDS)!!
        await { sheet.noContentView.visibility == View.GONE }
        // Collects the view and all its descendants, depth first, parent before children.
        fun walk(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // Keeps only visible Buttons with blank text. The cast holds because Button is a TextView.
        val wordless = walk(sheet.requireView()).filter { it is android.widget.Button && it.isShown && (it as TextView).text.isBlank() }
        assertTrue("wordless buttons: $wordless", wordless.isEmpty())
        // The cross still closes the sheet.
        assertTrue(sheet.crossIcon!!.isShown && sheet.crossIcon!!.height > 0)
        // The close glyph must still finish the activity when the retry content failed to load.
        tap(sheet.crossIcon!!)
        assertTrue(retry.isFinishing)
    }
}
