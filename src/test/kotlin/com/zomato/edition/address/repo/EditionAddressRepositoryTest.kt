/*
 * Tests EditionAddressRepository's page and submit calls against a new MockWebServer for each
 * test. fetchPage and submit each queue one canned answer and fire the repository's api call with
 * its callback. They then poll the main looper until the call's LiveData gets a value. Each helper
 * builds a new repository, so no value carries over from an earlier call. The tests check the
 * Resource's status and message, then read the recorded request.
 */
package com.zomato.edition.address.repo

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.edition.address.models.EditionAddressGetRequest
import com.zomato.edition.address.models.EditionAddressPostRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditionAddressRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh server.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Set after start, so the url carries the server's real port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds, draining the main looper so the callback's posted value lands.
     * `!!` throws if nothing arrived.
     */
    private fun <T> await(liveData: MutableLiveData<Resource<T>>): Resource<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return liveData.value!!
    }

    /** Asks for the card's address page as EditionAddressViewModel.fetchAddressData does. */
    private fun fetchPage(answer: MockResponse): Resource<*> {
        // The answer is queued before the call fires, so the server has it ready.
        server.enqueue(answer)
        val repository = EditionAddressRepository()
        // An absolute url built on the server, which the recorded request shows as a root-relative
        // path.
        repository.api.getAddress(server.url("gw/edition/v1/address/page").toString(), EditionAddressGetRequest("home"))
            .enqueue(GetAddressCallback(repository))
        return await(repository.getLiveData)
    }

    /** Sends the picked address as EditionAddressViewModel.submitAddress does. */
    private fun submit(answer: MockResponse): Resource<*> {
        server.enqueue(answer)
        val repository = EditionAddressRepository()
        // An address id, an address type and a confirmation flag, in that order, matching the JSON
        // checked below.
        repository.api.postAddress(server.url("gw/edition/v1/address/submit").toString(), EditionAddressPostRequest(42, "home", true))
            .enqueue(PostAddressCallback(repository))
        return await(repository.postLiveData)
    }

    @Test
    fun addressPageLoadsAndThePickedAddressIsSent() {
        val page = fetchPage(MockResponse().setBody("{\"status\":\"success\",\"toolbar\":{}}"))
        assertEquals(Resource.Status.SUCCESS, page.status)
        // Blocks with no timeout, because the call above has already finished.
        val pageRequest = server.takeRequest()
        assertEquals("/gw/edition/v1/address/page", pageRequest.path)
        assertEquals("{\"address_type\":\"home\"}", pageRequest.body.readUtf8())

        val sent = submit(MockResponse().setBody("{\"status\":\"success\",\"next_action\":{\"type\":\"dismiss\"}}"))
        assertEquals(Resource.Status.SUCCESS, sent.status)
        val submitRequest = server.takeRequest()
        assertEquals("POST", submitRequest.method)
        assertEquals("/gw/edition/v1/address/submit", submitRequest.path)
        // The fields are sent in snake case, in this order.
        assertEquals("{\"address_id\":42,\"address_type\":\"home\",\"is_confirmed\":true}", submitRequest.body.readUtf8())
    }

    @Test
    fun addressCallsThatFailReportErrorsWithTheBestMessage() {
        // Any status other than "success" is a refusal, with the server's message.
        val refusedPage = fetchPage(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Card not eligible\"}"))
        assertEquals(Resource.Status.ERROR, refusedPage.status)
        assertEquals("Card not eligible", refusedPage.message)

        // No body: the HTTP reason phrase.
        val brokenSubmit = submit(MockResponse().setResponseCode(500).setStatus("HTTP/1.1 500 Address service down"))
        assertEquals(Resource.Status.ERROR, brokenSubmit.status)
        assertEquals("Address service down", brokenSubmit.message)

        // No answer at all (OkHttp retries a dropped connection once): an error without a message.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val dropped = submit(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertEquals(Resource.Status.ERROR, dropped.status)
        assertNull(dropped.message)
    }
}
