/*
 * Drives the wallet top-up flow from splash to the top-up page, against a MockWebServer whose
 * dispatcher routes by path. Reads of the user's default payment method can be made to fail a set
 * number of times through methodFails. Bodies posted to add_money are recorded in the added queue,
 * and every other path gets a 404. openTopUpPage pays a bill larger than the wallet balance and
 * opens the page from the action it gets back. The tests then find views by their tags and tap or
 * type through real touch and key events sent to the activity.
 */
package payments.zomato.paymentkit.topupwallet

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

/** A top-up wallet short of the bill opens the top-up page for the shortfall, which adds the amount typed (not less than it) with the default method. */
@RunWith(RobolectricTestRunner::class)
class TopUpWalletJobTest {

    private val server = MockWebServer()
    /**
     * The dispatcher adds to this queue on the server's thread, and the test reads it with a timed
     * poll.
     */
    private val added = java.util.concurrent.LinkedBlockingQueue<String>()
    /** How many of the next default-method reads the server fails. */
    private val methodFails = java.util.concurrent.atomic.AtomicInteger()

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            // encodedPath leaves out any query string, so only the path picks the answer.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/get_user_default_payment" -> if (methodFails.getAndDecrement() > 0) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"response\":{\"user_preferred_payment\":{\"display_text\":\"HDFC Visa 4242\"," +
                    "\"payment_method_type\":\"card\",\"payment_method_id\":\"21\",\"status\":\"1\",\"default_payment_object\":{\"card\":{\"card_id\":21,\"card_name\":\"HDFC Visa 4242\",\"status\":1}}}}}")
                "/wallet_topup/add_money" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Added\"}}").also { added.add(request.body.readUtf8()) }
                else -> MockResponse().setResponseCode(404)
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

    private fun openTopUpPage(): TopUpWalletActivity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // nextAfterSplash gives the intent that the splash screen goes on to, and home is built
        // from it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val wallet = Gson().fromJson("{\"wallet_id\":9,\"display_text\":\"Zomato Money\",\"type\":\"topup_wallet\",\"balance\":120," +
            "\"recharge_available\":1,\"wallet_currency\":\"₹\",\"status\":1}", ZWallet::class.java)
        // The wallet as the payment options page hands it back.
        val instrument = PaymentInstrumentUtils.getPaymentInstrument(Intent().putExtra("linked_wallet", wallet))
        // The bill of 499.5 is more than the balance of 120, so the payment does not succeed and
        // comes back with an action whose intent opens the top-up page.
        val result = PaymentKitHelper(home, PaymentKitParams("DELIVERY", "1"))
            .startPreOrderPayment(home, instrument, PreOrderPaymentRequest("499.5"))!!
        assertFalse(result.isSuccess)
        val intent = result.action!!.intent
        assertEquals(TopUpWalletActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TopUpWalletActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDefaultMethodTheServerFailsToReadSaysSoAndAFingerOnRetryReadsIt() {
        // Only the first default-method read fails, and the read made by tapping Retry succeeds.
        methodFails.set(1)
        val page = openTopUpPage()
        val retry = page.window.decorView.findViewWithTag<TextView>("retry_button")
        val deadline = System.currentTimeMillis() + 10_000
        // idleFor also moves the looper clock 20 ms ahead, so delayed posts run as well as ones
        // already due.
        while (retry?.isShown != true && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        // The message and Retry show with room on the window; the pay button says what its tap does.
        val at = IntArray(2).also { retry.getLocationInWindow(it) }
        assertTrue("${retry.text} at ${at[1]}", retry.text.isNotBlank() && retry.height > 0 && at[1] + retry.height <= 470)
        // No method has been read yet, so the pay button offers to add one.
        assertEquals("Add payment method", page.window.decorView.findViewWithTag<TextView>("submit_button").text.toString())
        val t = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        val method = page.window.decorView.findViewWithTag<TextView>("instrument_display_text")
        // This wait shares the deadline of the first one, so both waits together get 10 seconds.
        while (method.text.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        assertEquals("HDFC Visa 4242", method.text.toString())
        assertFalse(retry.isShown)
    }

    /** A finger down and up at the centre of [v]. */
    private fun tap(page: TopUpWalletActivity, v: android.view.View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The tap only counts when the view is shown and lies inside the 470 px window, and the
        // failure message gives its height and top.
        assertTrue("${v.height} at ${at[1]}", v.isShown && v.height > 0 && at[1] + v.height <= 470)
        val t = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShortWalletOpensTheTopUpPageWithTheShortfallAndItsMinimum() {
        val page = openTopUpPage()
        shadowOf(Looper.getMainLooper()).idle()
        val amount = page.window.decorView.findViewWithTag<TextInputLayout>("amount_input").editText!!
        // The shortfall is 499.5 − 120 = 379.5, and the field is expected to start at 380.
        assertEquals("380", amount.text.toString())
        // The amount field is laid out with room on the page.
        assertTrue(page.window.decorView.findViewWithTag<TextInputLayout>("amount_input").height > 0)
        val message = page.window.decorView.findViewWithTag<TextView>("minimum_amount_message").text.toString()
        // The message must name the 380 minimum together with the wallet's ₹ currency.
        assertEquals(message, true, message.contains("380") && message.contains("₹"))

        // The default method is shown; an amount under the minimum is refused, the one typed after it is added.
        val method = page.window.decorView.findViewWithTag<TextView>("instrument_display_text")
        val submit = page.window.decorView.findViewWithTag<TextView>("submit_button")
        val deadline = System.currentTimeMillis() + 10_000
        fun frame() { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } // bindings rebind on the next frame
        while (method.text.isEmpty() && System.currentTimeMillis() < deadline) frame()
        assertEquals("HDFC Visa 4242", method.text.toString())
        // A finger on the field, then keys: the shortfall is cleared and an amount typed.
        tap(page, amount)
        fun type(text: String) {
            // MOVE_END and then three DELs clear up to three characters, which is enough for "380"
            // and then for "200".
            listOf(android.view.KeyEvent.KEYCODE_MOVE_END, android.view.KeyEvent.KEYCODE_DEL, android.view.KeyEvent.KEYCODE_DEL, android.view.KeyEvent.KEYCODE_DEL).forEach {
                page.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, it)); page.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, it))
            }
            // The virtual keyboard map turns each character into the key events that type it.
            android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { page.dispatchKeyEvent(it) }
            frame()
        }
        type("200")
        assertEquals("200", amount.text.toString())
        // 200 is under the 380 minimum, so submit stays disabled.
        assertFalse(submit.isEnabled)
        type("500")
        tap(page, submit)
        val sent = added.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!
        // The recorded body must carry the typed 500 and the wallet's id 9.
        assertEquals(sent, true, sent.contains("amount=500") && sent.contains("wallet_id=9"))
        // On success the page sets RESULT_OK and finishes; this shares the test's one deadline.
        while (!page.isFinishing && System.currentTimeMillis() < deadline) frame()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
