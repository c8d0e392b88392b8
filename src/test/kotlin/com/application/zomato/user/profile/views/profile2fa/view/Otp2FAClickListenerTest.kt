/*
 * Checks the 2FA resend click listener on a fragment hosted in a bare AppCompatActivity: a click
 * posts the page's phone or email to the matching initiate endpoint, and the view model keeps the
 * parsed answer. QueueDispatcher returns enqueued responses in order. /appstart requests get a 404
 * without using the queue, and apiRequest skips them when reading what was sent.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The 2FA code page's resend click: it asks the server for a new code for the page's contact. The
 * page's binding is null in the build (the app's DataBinderMapperImpl is left out), so its timer and
 * progress views cannot be checked; what is sent and kept is.
 */
@RunWith(RobolectricTestRunner::class)
class Otp2FAClickListenerTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The app-start request every activity start makes is answered apart and not counted.
        server.dispatcher = object : QueueDispatcher() {
            // Answering /appstart here keeps it from taking the one enqueued response meant for
            // the API call.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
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
     * Takes requests with a five-second wait each, until the first that is not /appstart; a
     * timeout yields null, which ends the sequence with null.
     */
    private fun apiRequest(): RecordedRequest? =
        generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.firstOrNull { !it.path!!.startsWith("/appstart") }

    private fun open(model: Otp2FAInitModel): Otp2FAFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Otp2FAFragment.newInstance(model)
        // commitNow adds the fragment synchronously, before the click is made.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Checks first, so it returns at once if `done` already holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aClickSendsANewCodeToThePhoneAndKeepsTheAnswerForVerifying() {
        server.enqueue(MockResponse().setBody("{\"sfa_results\":{\"hash\":\"h-1\"}}"))
        val fragment = open(Otp2FAInitModel(phone = "9876543210", countryId = 3))
        // The listener is called with a null view; only what it sends matters here.
        Otp2FAClickListener(fragment, "9876543210").onClick(null)
        val sent = apiRequest()!!
        assertEquals("/user/sfa/initiate_update_phone", sent.path)
        // The form body carries the model's country id and the phone.
        assertEquals("country_id=3&phone=9876543210", sent.body.readUtf8())
        waitFor { fragment.getViewModel().initiateResponse != null }
        assertEquals("h-1", fragment.getViewModel().initiateResponse?.sfaResults?.hash)
    }

    @Test
    fun aPageForAnEmailSendsTheCodeToTheEmail() {
        server.enqueue(MockResponse().setBody("{\"sfa_results\":{\"hash\":\"h-2\"}}"))
        val fragment = open(Otp2FAInitModel(email = "a@example.com"))
        Otp2FAClickListener(fragment, "a@example.com").onClick(null)
        val sent = apiRequest()!!
        assertEquals("/user/sfa/initiate_update_email", sent.path)
        // The @ is percent-encoded as %40 in the form body.
        assertEquals("email=a%40example.com", sent.body.readUtf8())
    }
}
