package com.zomato.library.mediakit.reviews.writereview

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReviewSectionLoaderTest {

    private val server = MockWebServer()

    /** What the write-review page heard from the loader, in order. */
    private val heard: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val page = object : ReviewSectionLoader.ReviewSectionListener {
        override fun onStart() { heard += "start" }
        override fun onFailure() { heard += "failure" }
        override fun onSuccess(items: List<ReviewSectionItem>?) { heard += "sections:" + items?.map { it.type } }
    }

    @Before
    fun start() {
        // The review api is a relative path and RetrofitHelper keeps one client a network tag,
        // built with the base url of its first use: forget it so it is built for this server.
        forgetClients()
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
        forgetClients()
    }

    private fun forgetClients() = listOf("retrofits", "services").forEach {
        (RetrofitHelper::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun awaitHeard(count: Int, within: Long = 10_000) {
        val deadline = System.currentTimeMillis() + within
        // Answers are handed over on the main thread.
        while (heard.size < count && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        Thread.sleep(200) // nothing more should come
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingAReviewLoadsTheSectionsForTheExperience() {
        server.enqueue(MockResponse().setBody("{\"items\":[{\"type\":\"rating\"},{\"type\":\"tags\"}]}"))
        ReviewSectionLoader(page).loadSections("Great food", "delivery")
        awaitHeard(2)

        assertEquals(listOf("start", "sections:[rating, tags]"), heard)
        assertEquals("/review/sections.json?experience_type=delivery&text=Great%20food", server.takeRequest().path)
    }

    @Test
    fun failedLoadsAreReportedButReplacedAndEmptyOnesAreNot() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl?.queryParameter("text")) {
                "Meh" -> MockResponse().setResponseCode(500)
                "Go" -> MockResponse().setBody("{\"items\":[{\"type\":\"old\"}]}").setHeadersDelay(2, TimeUnit.SECONDS)
                "Good" -> MockResponse().setBody("{\"items\":[{\"type\":\"new\"}]}")
                else -> MockResponse().setResponseCode(204)
            }
        }
        val loader = ReviewSectionLoader(page)

        loader.loadSections("Meh", null)
        awaitHeard(2)
        assertEquals(listOf("start", "failure"), heard.toList())

        // A newer text replaces a load still in flight; only the newer one is heard.
        heard.clear()
        loader.loadSections("Go", "dining")
        loader.loadSections("Good", "dining")
        awaitHeard(4, within = 2_500) // past the older answer's delay
        assertEquals(listOf("start", "start", "sections:[new]"), heard.toList())

        // An answer without a body changes nothing.
        heard.clear()
        loader.loadSections("Good!", "dining")
        awaitHeard(2, within = 1_000)
        assertEquals(listOf("start"), heard.toList())
    }
}
