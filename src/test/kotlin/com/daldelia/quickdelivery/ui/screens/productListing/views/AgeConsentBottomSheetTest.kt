/*
 * Drives the age consent sheet against a MockWebServer whose URL reaches the app through the
 * app.api.base_url system property, set before any activity starts. A QueueDispatcher subclass
 * answers /appstart itself and hands every other request to the enqueued responses. take() drops
 * those same /appstart requests so the assertions see only the sheet's calls. The test opens a
 * fresh sheet for each answer: the positive button carries a fetch_api action whose POST body is
 * the action's map as JSON, and the negative carries an open_url action.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData.ConsentActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData.ConsentButtonData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The age consent sheet: each answer closes it and sends that answer's backend action. */
@RunWith(RobolectricTestRunner::class)
class AgeConsentBottomSheetTest {

    /** The next request other than the app start's report. */
    private fun take(timeout: Long = 10, unit: TimeUnit = TimeUnit.SECONDS): RecordedRequest? {
        // Every wait uses the full timeout, so each skipped /appstart request gives the next one a
        // fresh timeout; null means nothing arrived in time.
        var request = server.takeRequest(timeout, unit)
        while (request != null && request.path.orEmpty().startsWith("/appstart")) request = server.takeRequest(timeout, unit)
        return request
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, started in
     * start() and shut down in stop().
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // Every activity start first reports to /appstart: that request is answered here and skipped by take().
        server.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/appstart")) MockResponse().setBody("{}") else super.dispatch(request)
        }
        server.start()
        // Set before any activity is built, so the app's calls are aimed at the mock server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so a later test cannot pick up this server's dead URL.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * One consent button whose action has the given type and a QdFetchApiActionData for url with
     * body {consent: url}, so the recorded body shows which button fired.
     */
    private fun answer(type: String, url: String) =
        ConsentButtonData(ConsentActionData(ActionItemData(type, QdFetchApiActionData(url, mapOf("consent" to url)))))

    @Test
    fun eachAnswerClosesTheSheetAndOnlyAFetchActionReachesTheBackend() {
        // The single queued response is for the accept POST; /appstart never uses it, because the
        // dispatcher answers that path directly.
        server.enqueue(MockResponse().setBody("{}"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = AgeConsentDialogActionData(answer("fetch_api", "v1/consent/accept"), answer("open_url", "v1/consent/decline"))
        // A local function, so each call adds a new sheet under the same tag "age" and idles the
        // looper before its binding is used.
        fun open() = AgeConsentBottomSheet.newInstance(data).also {
            it.show(activity.supportFragmentManager, "age")
            shadowOf(Looper.getMainLooper()).idle()
        }

        open().binding.dialogPositive.performClick()
        // The call leaves before the closing sheet is torn down (that would cancel its view model's call).
        val request = take(10, TimeUnit.SECONDS)!!
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("age"))
        assertEquals("POST", request.method)
        assertEquals("/v1/consent/accept", request.path)
        assertEquals("{\"consent\":\"v1/consent/accept\"}", request.body.readUtf8())

        // The decline's action is of another kind: the sheet closes and nothing is sent.
        open().binding.dialogNegative.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("age"))
        // A short 500 ms wait: null means no request other than /appstart came after the decline
        // click.
        assertNull(take(500, TimeUnit.MILLISECONDS))
    }
}
