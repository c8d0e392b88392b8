/*
 * Drives the phone-change flow end to end under Robolectric, against a MockWebServer whose url
 * reaches the app through the app.api.base_url system property. Canned answers are queued per path
 * in answers, and the dispatcher hands them out in order. Every request under /user/sfa/ and to
 * /gw/countries is also pushed onto sent, so next() can check them in the order the app made them.
 * UI steps are real touch and key events sent to the activity, and await() keeps idling the main
 * looper so network callbacks land. All answers are queued before the activity is built, because
 * the first initiate request is expected right after setup.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.testutil.tapTrackingRow
import com.application.zomato.testutil.trackingPageWithAction
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Changing the account's phone number from the app's 2FA action: the code for the account (sent again by Resend), the new
 * number with a country picked from the chooser (its list and search), the code for the new number.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorPhoneChangeJobTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, started
     * in start() and shut down in stop().
     */
    private val server = MockWebServer()
    /**
     * Per-path FIFO queues of answers: a path can be queued several times, as /user/sfa/initiate
     * is here, and each request takes the next one. Access is synchronized on the map itself
     * because MockWebServer dispatches on its own threads.
     */
    private val answers = HashMap<String, ArrayDeque<MockResponse>>()
    /**
     * Requests to the checked paths, in arrival order; the server's thread fills it and next()
     * drains it on the test thread, hence a blocking queue.
     */
    private val sent = LinkedBlockingQueue<RecordedRequest>()

    /**
     * Queues one answer for path; code defaults to 200, so error answers such as the refused
     * code's 400 must pass it explicitly.
     */
    private fun answer(path: String, body: String, code: Int = 200) {
        synchronized(answers) { answers.getOrPut(path) { ArrayDeque() }.add(MockResponse().setResponseCode(code).setBody(body)) }
    }

    @Before
    fun start() {
        // Each request is recorded first, then answered; a path never queued, or whose queue is
        // used up, gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath excludes the query string, so the keys in answers are bare paths.
                val path = request.requestUrl!!.encodedPath
                // Only these paths are recorded; other traffic, such as /order/crystal, is
                // answered but never checked.
                if (path.startsWith("/user/sfa/") || path == "/gw/countries") sent.add(request)
                return synchronized(answers) { answers[path]?.poll() } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Set before any activity is built in the test, so the app's requests reach this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so that a later test in the same JVM does not inherit this
        // server's url.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Sleeps 20 ms and idles the main looper before every check, even the first, so posted
     * callbacks run. It gives up silently after 10 s; the assertion that follows then reports the
     * failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Parses a form-encoded body: pairs are split on & and each value is URL-decoded, so
     * otp=4321&token=h-2 becomes {otp=4321, token=h-2}. A repeated key keeps its last value, and
     * reading the body consumes it, so call this once per request.
     */
    private fun form(r: RecordedRequest) = r.body.readUtf8().split("&")
        .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * Waits up to 10 s for the next recorded request and asserts its path; the !! throws if
     * nothing arrived. Requests must therefore be checked in exactly the order the app sends them.
     */
    private fun next(path: String): Pair<String, Map<String, String>> {
        val r = sent.poll(10, TimeUnit.SECONDS)!!
        assertEquals(path, r.requestUrl!!.encodedPath)
        return path to form(r)
    }

    /**
     * The fragment now in the container, or null if the container is empty or holds something
     * other than a T.
     */
    private inline fun <reified T> top(activity: Profile2FAActivity): T? =
        activity.supportFragmentManager.findFragmentById(com.application.zomato.R.id.frame_layout_container) as? T

    /** The 2FA action as the server sends it, tapped on a tracking page's row. */
    private fun open2FA(): Intent {
        // The tracking page's row carries the 2FA action with its JSON payload; its mobile,
        // 9876543210, is the number the first code pages must later name as sentTo.
        answer("/order/crystal", trackingPageWithAction("Verify your phone", "open_2fa_verification",
            "{\"name\":\"Asha\",\"edit_handle\":\"asha\",\"mobile\":\"9876543210\",\"email\":\"asha@mail.test\",\"verification_type\":\"phone\"}"))
        val started = tapTrackingRow()
        // The tap must have started Profile2FAActivity; the started intent is returned so the test
        // can build that activity itself.
        assertEquals(Profile2FAActivity::class.java.name, started.component!!.className)
        return started
    }

    /** A finger's down and up at the centre of [v] on the page's window. */
    private fun touch(activity: Activity, v: View) {
        // Lets 100 ms of looper time pass first, so the view is laid out before its position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val r = android.graphics.Rect()
        // A view that is off the window or has zero size would send the touch elsewhere, so the
        // test fails here instead.
        assertTrue(v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart, sent through the activity so the view tree
        // routes them as it would a real tap.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Keys pressed on a keyboard: they go to the focused field of [activity]'s window. */
    private fun keys(activity: Activity, text: String) = android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD)
        .getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }

    /**
     * One backspace: a KEYCODE_DEL down and up sent to the focused field, deleting one character.
     */
    private fun del(activity: Activity) = listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)
        .forEach { activity.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_DEL)) }

    /** The code page says where the code went; its Verify button sends the typed code. */
    private fun typeCode(activity: Profile2FAActivity, code: String, sentTo: String) {
        // The binding exists only once the code fragment's view has been created.
        await { top<Otp2FAFragment>(activity)?.binding != null }
        val page = top<Otp2FAFragment>(activity)!!.binding!!
        // The title must name the number the code went to, formatted with
        // otp_verification_message.
        assertEquals(activity.getString(com.application.zomato.R.string.otp_verification_message, sentTo), page.titleText.text.toString())
        assertEquals(activity.getString(com.application.zomato.R.string.verification_verify), page.submitButton.text.toString())
        touch(activity, page.otpInput.editText)
        // On the first visit the field is empty, length() is 0, and no backspace is sent.
        repeat(page.otpInput.editText.length()) { del(activity) } // a refused code is rubbed out first
        keys(activity, code)
        // The typed code must enable Verify before the button is touched.
        assertTrue(page.submitButton.isEnabled)
        touch(activity, page.submitButton)
    }

    @Test
    fun theAccountsCodeThenANewNumberInAnotherCountryChangeThePhone() {
        // Two initiate answers: one for the request made on opening and one for Resend. Both carry
        // message_uuid m-1, which Resend must send back as verification_token.
        answer("/user/sfa/initiate", "{\"sfa_results\":{\"message_uuid\":\"m-1\",\"hash\":\"h-1\",\"auth_verification_type\":\"phone\"}}")
        answer("/user/sfa/initiate", "{\"sfa_results\":{\"message_uuid\":\"m-1\",\"hash\":\"h-1\",\"auth_verification_type\":\"phone\"}}")
        // The first verify is refused with 400 and a message that the page shows as a toast. The
        // second succeeds and returns hash v-1 plus the texts for the new-number page.
        answer("/user/sfa/verify", "{\"status\":\"failed\",\"message\":\"That code is not right\"}", 400)
        answer("/user/sfa/verify", "{\"results\":{\"entity\":\"phone\",\"hash\":\"v-1\"},\"title\":{\"text\":\"Enter your new number\"}," +
            "\"button\":{\"text\":\"Send code\"},\"header\":{\"title\":{\"text\":\"Change number\"}}}")
        // The first country load fails with 500 so the chooser's error state is exercised; the
        // second returns India (+91) and United Kingdom (+44).
        answer("/gw/countries", "{\"status\":\"failed\"}", 500)
        answer("/gw/countries", "{\"status\":\"success\",\"countries\":[{\"country_id\":1,\"country_name\":\"India\",\"country_isd_code\":91}," +
            "{\"country_id\":214,\"country_name\":\"United Kingdom\",\"country_isd_code\":44}]}")
        // Sending the new number returns hash h-2, which the final verify must carry; that
        // verify's answer completes the change.
        answer("/user/sfa/initiate_update_phone", "{\"sfa_results\":{\"message_uuid\":\"m-2\",\"hash\":\"h-2\"}}")
        answer("/user/sfa/verify_update_phone", "{\"title\":{\"text\":\"Your number is changed\"}}")

        val intent = open2FA()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(Profile2FAActivity::class.java, intent).setup().get()
        // The code goes to the account's phone.
        val (_, initiate) = next("/user/sfa/initiate")
        // Form values are compared as the decoded strings form() produces, so a boolean arrives as
        // the text true.
        assertEquals("true", initiate["is_phone"])
        assertEquals("phone", initiate["auth_verification_type"])
        // Once the timer has run out, a finger on Resend asks for the account's code again, with the last message's token.
        await { top<Otp2FAFragment>(activity)?.binding != null }
        // Moves the looper's clock forward 31 s at once instead of waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        touch(activity, top<Otp2FAFragment>(activity)!!.binding!!.resendText)
        // The resend request's verification_token must be m-1, from the earlier initiate answer.
        assertEquals("m-1", next("/user/sfa/initiate").second["verification_token"])

        // A wrong code is refused by the server: the page shows its message and stays for another try.
        typeCode(activity, "1111", "9876543210")
        // The refused verify is drained here, so the next call to next() sees the second verify.
        next("/user/sfa/verify")
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("That code is not right", ShadowToast.getTextOfLatestToast())
        // The same code fragment stays on top, so the second typeCode finds it again and first
        // clears 1111.
        assertTrue(top<Otp2FAFragment>(activity) != null)

        typeCode(activity, "4321", "9876543210")
        val (_, verify) = next("/user/sfa/verify")
        // Accepts the code under otp, or else under any key; first() throws if no value equals
        // 4321.
        assertEquals("4321", verify["otp"] ?: verify.values.first { it == "4321" })
        await { top<UpdateContact2FAFragment>(activity)?.binding != null }
        val update = top<UpdateContact2FAFragment>(activity)!!
        val page = update.binding!!
        assertEquals("Send code", page.submitButton.text.toString())
        // Before a country is picked, the code box shows +91.
        assertEquals("+91", page.countryCodeEditText.text.toString())

        // A finger on the country box opens the chooser: it lists the server's countries; a search narrows them; a tap picks one.
        touch(activity, page.isdEditText)
        // Robolectric only records the chooser's start, so the test builds the chooser from the
        // recorded intent and later feeds its result back by hand.
        val chooserStart = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CountryChooserActivity::class.java.name, chooserStart.intent.component!!.className)
        val chooser = Robolectric.buildActivity(CountryChooserActivity::class.java, chooserStart.intent).setup().get()
        // The first load fails: the message and Retry show with room; a finger on Retry loads the list.
        next("/gw/countries")
        val error = chooser.getString(com.application.zomato.R.string.something_went_wrong_generic)
        // Collects v and its descendants that are shown and have height, leaving out hidden views
        // and views with no room.
        fun shownIn(v: View): List<View> = listOf(v).filter { it.isShown && it.height > 0 } +
            if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shownIn(v.getChildAt(it)) } else emptyList()
        await { shownIn(chooser.binding.stateContainer).any { it is TextView && it.text.toString() == error } }
        // single() requires exactly one shown button in the error state, and that button is tapped
        // as Retry.
        touch(chooser, shownIn(chooser.binding.stateContainer).filterIsInstance<android.widget.Button>().single())
        next("/gw/countries")
        await { chooser.adapter != null }
        val list = chooser.binding.recyclerView
        assertEquals(3, list.adapter!!.itemCount) // the header and two countries
        // Keys typed into the search field after a finger on it narrow the list.
        touch(chooser, chooser.binding.searchEditText)
        // The text zz matches no country, so the no-results text shows.
        keys(chooser, "zz")
        assertEquals(View.VISIBLE, chooser.binding.noResultsText.visibility)
        // Two backspaces clear zz before king is typed.
        repeat(2) { del(chooser) }
        keys(chooser, "king")
        // Only United Kingdom matches king, so the count is the header plus one row: 2.
        assertEquals(2, list.adapter!!.itemCount)
        // Lets the list lay out its filtered rows before the test searches them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> v.findViewById<TextView>(com.application.zomato.R.id.country_name)?.text?.toString() == "United Kingdom" }
        touch(chooser, row)
        // Picking a row sets the chooser's result and finishes it.
        assertTrue(chooser.isFinishing)
        // Hands the chooser's result code and intent to the 2FA activity, as Android would when
        // the chooser closes.
        shadowOf(activity).receiveResult(chooserStart.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals("+44", page.countryCodeEditText.text.toString())

        touch(activity, page.phoneEditText.editText)
        keys(activity, "7700900123")
        assertTrue(page.submitButton.isEnabled)
        touch(activity, page.submitButton)
        val (_, newPhone) = next("/user/sfa/initiate_update_phone")
        // Values are checked rather than keys: the body must carry the number, the isd code 44
        // without a plus, and v-1 from the verify answer.
        assertTrue(newPhone.toString(), newPhone.values.contains("7700900123"))
        assertTrue(newPhone.toString(), newPhone.values.contains("44"))
        assertTrue(newPhone.toString(), newPhone.values.contains("v-1"))

        // The code sent to the new number changes it; the page closes with the new number once told.
        await { top<Otp2FAFragment>(activity)?.initModel?.phone == "7700900123" && top<Otp2FAFragment>(activity)?.binding != null }
        typeCode(activity, "9999", "7700900123")
        val (_, change) = next("/user/sfa/verify_update_phone")
        // The change's verify carries the new code 9999 and h-2 from initiate_update_phone.
        assertTrue(change.toString(), change.values.contains("9999") && change.values.contains("h-2"))
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button must be visible and have height, so the touch lands on it.
        val r = android.graphics.Rect().also { assertTrue(done.getButton(AlertDialog.BUTTON_POSITIVE).getGlobalVisibleRect(it) && it.height() > 0) }
        val time = android.os.SystemClock.uptimeMillis()
        // The touches go straight to the dialog, which has its own window apart from the
        // activity's.
        done.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        done.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The activity ends with RESULT_OK, and its result carries the init model under
        // otp_2fa_init_model with the new phone.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("7700900123", (shadowOf(activity).resultIntent.getSerializableExtra("otp_2fa_init_model") as Otp2FAInitModel).phone)
    }
}
