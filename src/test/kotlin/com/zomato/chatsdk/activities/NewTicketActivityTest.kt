/*
 * Tests the new-ticket screen with Robolectric against a per-test MockWebServer. Its queued
 * responses answer the form load, then the raise, then any retry, strictly in that order. Each
 * test opens the activity with or without the EXTRA_PAYLOAD_API_VARS map and waits for
 * ticketStateLiveData to turn true once the form is loaded. It then drives the footer's right
 * button and checks the request bodies and how the screen finishes. ApiConfig.pathPrefix points
 * the screen's calls at the server during each test and is cleared afterwards.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.atom.ZButton
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The new-ticket screen: it loads the form for the host's API vars and raises the ticket from its footer. */
@RunWith(AppKotlinPackageTestRunner::class)
class NewTicketActivityTest {

    private val server = MockWebServer()
    private val header = "\"header\":{\"title\":{\"text\":\"Help\"}}"
    /**
     * A form with a header, Back and Submit footer buttons, and one optional text field with an
     * empty value.
     */
    private val form = "{\"form\":{$header,\"footer\":{\"left_button\":{\"text\":\"Back\"},\"right_button\":{\"text\":\"Submit\"}}," +
        "\"forms\":[{\"input_fields\":[{\"type\":\"text\",\"question_id\":\"q1\",\"is_optional\":true,\"content\":{\"value_text\":\"\"}}]}]}}"

    @Before
    fun start() {
        server.start()
        ApiConfig.pathPrefix = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stop() {
        ApiConfig.pathPrefix = ""
        server.shutdown()
    }

    private fun open(apiVars: HashMap<String, String>?): NewTicketActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewTicketActivity::class.java)
        // The extra is added only for a non-null map, so open(null) leaves it out entirely.
        apiVars?.let { intent.putExtra("EXTRA_PAYLOAD_API_VARS", it) }
        return Robolectric.buildActivity(NewTicketActivity::class.java, intent).setup().get()
    }

    /**
     * Polls every 20 ms while idling the main looper. After 10 s it returns silently, and the next
     * assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun withoutApiVarsTheScreenClosesWithResult4() {
        val activity = open(null)
        assertTrue(activity.isFinishing)
        assertEquals(4, shadowOf(activity).resultCode)
    }

    @Test
    fun theLoadedFormShowsItsSectionsAndSubmittingRaisesTheTicketAndCloses() {
        server.enqueue(MockResponse().setBody(form))
        server.enqueue(MockResponse().setBody("{\"conversation_id\":\"c-9\"}"))
        val activity = open(hashMapOf("order_id" to "77"))
        waitFor { activity.viewModel!!.ticketStateLiveData.value == true }

        // With a timeout, takeRequest returns null if nothing arrived, and the !! turns that into
        // a failure here.
        val load = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/user/ticket/form", load.path)
        // The API vars travel in the form-load body.
        assertTrue(load.body.readUtf8().contains("\"order_id\":\"77\""))
        assertEquals(View.VISIBLE, activity.footerRightButton!!.visibility)
        assertEquals(View.VISIBLE, activity.footerLeftButton!!.visibility)
        assertEquals(View.VISIBLE, activity.formView!!.visibility)
        assertEquals(View.GONE, activity.expandableBanner!!.visibility)

        activity.footerRightButton!!.performClick()
        waitFor { activity.isFinishing }

        val raise = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/user/ticket/raise", raise.path)
        val body = raise.body.readUtf8()
        // The raise body carries the same map again, nested under api_vars.
        assertTrue(body, body.contains("\"api_vars\":{\"order_id\":\"77\"}"))
        // The ticket opened a conversation: the screen closes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedRaiseShowsTheRetryPopupAndALoggedOutUserClosesTheScreen() {
        // Three answers in order: a form with no fields, a 500 for the first raise and a 401 for
        // the retry.
        server.enqueue(MockResponse().setBody("{\"form\":{$header,\"forms\":[]}}"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(401).setBody("{}"))
        val activity = open(hashMapOf("order_id" to "77"))
        waitFor { activity.viewModel!!.ticketStateLiveData.value == true }

        activity.footerRightButton!!.performClick()
        // Two requests are the form load and the first raise. The status is compared by its enum
        // name.
        waitFor { server.requestCount == 2 && activity.viewModel!!.raiseTicketLiveData.value?.status?.name == "ERROR" }
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as ChatSDKDialogFragment?
        assertNotNull(popup)
        assertTrue(activity.viewModel!!.popupShowing)
        // The loading popup was refreshed in place into the failure one.
        val failed = RuntimeEnvironment.getApplication().getString(com.application.zomato.R.string.chat_failed_raising_ticket)
        assertEquals(failed, popup!!.dialogData!!.title!!.text)
        // Exactly one dialog fragment exists, so the failure popup did not stack on top of the
        // loading one.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ChatSDKDialogFragment })

        // Retry from the popup: the server now says the user is logged out.
        fun ViewGroup.buttons(): List<ZButton> = (0 until childCount).map { getChildAt(it) }
            .flatMap { if (it is ZButton) listOf(it) else (it as? ViewGroup)?.buttons().orEmpty() }
        (popup.dialog!!.window!!.decorView as ViewGroup).buttons().first().performClick()
        // The button clicked is the first ZButton found by the depth-first walk above, and the 401
        // answer to that retry finishes the screen.
        waitFor { activity.isFinishing }
        // RESULT_FIRST_USER is 1.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
    }

    @Test
    fun theFormShowsItsFieldsAndAnEmptyMandatoryFieldRefusesTheTicket() {
        server.enqueue(MockResponse().setBody(
            "{\"form\":{$header,\"footer\":{\"right_button\":{\"text\":\"Submit\"}},\"forms\":[{\"header_text\":{\"text\":\"Your issue\"}," +
                "\"input_fields\":[{\"type\":\"text\",\"question_id\":\"q1\",\"title\":{\"text\":\"What went wrong?\"},\"content\":{}}," +
                "{\"type\":\"text\",\"question_id\":\"q2\",\"title\":{\"text\":\"Anything else?\"},\"is_optional\":true,\"content\":{}}]}]}}"
        ))
        // Answers the raise that only goes out after the mandatory field is filled.
        server.enqueue(MockResponse().setBody("{\"conversation_id\":\"c-10\"}"))
        val activity = open(hashMapOf("order_id" to "78"))
        waitFor { activity.viewModel!!.ticketStateLiveData.value == true }
        server.takeRequest(5, TimeUnit.SECONDS)!!

        // The form's header and both fields are the form view's rows; the empty mandatory field keeps Submit off.
        val form = activity.dynamicFormView!!
        // trackingData lists the question ids in form order.
        assertEquals(listOf("q1", "q2"), form.trackingData)
        // Three rows: the section header plus the two fields.
        assertEquals(3, form.adapter.itemCount)
        assertFalse(activity.footerRightButton!!.isEnabled)
        activity.footerRightButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing arrives within a second, so the disabled button sent no request. The queued
        // answer stays for the later raise.
        assertEquals(null, server.takeRequest(1, TimeUnit.SECONDS))

        // Fills the mandatory field through the view model instead of typing. The next assertion
        // checks the button without idling the looper first.
        activity.viewModel!!.onTextChanged("q1", "The order came cold")
        assertTrue(activity.footerRightButton!!.isEnabled)
        activity.footerRightButton!!.performClick()
        waitFor { activity.isFinishing }
        val body = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body, body.contains("The order came cold"))
    }
}
