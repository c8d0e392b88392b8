/*
 * Tests FaqRepository's page call against a new MockWebServer for each test. fetch queues one
 * answer and posts a fixed JSON body to the FAQ page url through the repository's api with a
 * FaqCallback. It then polls the main looper until faqResponseLiveData holds a Resource. The tests
 * check that Resource's status, data and message, and the request that was sent.
 */
package com.zomato.edition.faq.repo

import android.os.Looper
import com.zomato.commons.network.Resource
import com.zomato.edition.faq.models.EditionFaqResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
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
class FaqRepositoryTest {

    /**
     * A new test instance, and so a new server, is made for each test.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Fetches the FAQ page the way EditionFaqViewModel.fetchFaqData does and waits for the result. */
    private fun fetch(response: MockResponse): Resource<EditionFaqResponse> {
        server.enqueue(response)
        val repository = FaqRepository()
        // The general FAQ page url the view model posts to (the base url, then gw/edition/v1/faq/page).
        val url = server.url("gw/edition/v1/faq/page").toString()
        // The JSON is sent exactly as written, with this media type.
        val body = "{\"faq_types\":\"general\"}".toRequestBody("application/json; charset=utf-8".toMediaType())
        // FaqCallback writes the outcome into the repository's faqResponseLiveData.
        repository.api.getFaq(url, body).enqueue(FaqCallback(repository))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, draining the main looper so the posted value arrives. The
        // `!!` below throws on timeout.
        while (repository.faqResponseLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return repository.faqResponseLiveData.value!!
    }

    @Test
    fun faqPageLoadsFromServer() {
        val result = fetch(MockResponse().setBody(
            "{\"success\":true,\"faqs\":[{\"identifier\":\"billing\"},{\"identifier\":\"plans\"}]}"))

        assertEquals(Resource.Status.SUCCESS, result.status)
        // The JSON's identifier field is read as each FAQ's id.
        assertEquals(listOf("billing", "plans"), result.data?.faqs?.map { it.id })
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/gw/edition/v1/faq/page", request.path)
        // The request body arrives unchanged.
        assertEquals("{\"faq_types\":\"general\"}", request.body.readUtf8())
    }

    @Test
    fun failedFaqFetchesReportErrorsWithTheBestMessage() {
        // Not a success: the server's message wins.
        val refused = fetch(MockResponse().setBody("{\"success\":false,\"message\":\"Plan expired\"}"))
        assertEquals(Resource.Status.ERROR, refused.status)
        assertEquals("Plan expired", refused.message)

        // No body: the HTTP status message.
        val broken = fetch(MockResponse().setResponseCode(503).setStatus("HTTP/1.1 503 Down for upkeep"))
        assertEquals(Resource.Status.ERROR, broken.status)
        assertEquals("Down for upkeep", broken.message)

        // No answer at all (OkHttp retries a dropped connection once): an error without a message.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val dropped = fetch(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertEquals(Resource.Status.ERROR, dropped.status)
        assertNull(dropped.message)
    }
}
