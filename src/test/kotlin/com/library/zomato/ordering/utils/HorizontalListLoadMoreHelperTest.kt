/*
 * Runs HorizontalListLoadMoreHelper against a local MockWebServer, whose address is set as the
 * app.api.base_url system property before each test and removed after it. An observer on the
 * helper's liveData records each update as an id and status pair. The tests compare that list
 * after idling the main looper.
 */
package com.library.zomato.ordering.utils

import android.os.Looper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A horizontal rail's next page: asked for from the rail's load-more api, its state reported under that api's id. */
@RunWith(RobolectricTestRunner::class)
class HorizontalListLoadMoreHelperTest {

    private val server = MockWebServer()
    private val states = ArrayList<Pair<String, Resource.Status>>()
    private val helper = HorizontalListLoadMoreHelper(CoroutineScope(SupervisorJob()))

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        helper.liveData.observeForever { states.add(it.id to it.data.status) }
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun rail(api: ApiCallActionData?) = HorizontalSnapRvData(arrayListOf()).apply { loadMoreConfig = LoadMoreConfig(api) }

    /**
     * The body {"page":2} and the post param rail=offers are expected to reach the server merged
     * into one JSON object.
     */
    private fun page(id: String) = ApiCallActionData(url = "v2/rail/more", postBody = "{\"page\":2}").apply {
        this.id = id
        postParams = hashMapOf("rail" to "offers")
    }

    /**
     * Polls every 20 ms, idling the main looper so posted LiveData values are delivered, until
     * count states arrive or 10 seconds pass. On timeout it just returns, and the assertion that
     * follows fails.
     */
    private fun awaitStates(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (states.size < count && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theNextPageIsPostedToTheRailsApiAndAFailureIsReportedUnderItsId() {
        server.enqueue(MockResponse().setResponseCode(500))
        helper.loadMore(rail(page("offers-rail")))
        // Waits up to 10 seconds for the request; if none arrives, the !! throws and the test
        // fails.
        val asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /v2/rail/more", "${asked.method} ${asked.path}")
        assertEquals("{\"page\":2,\"rail\":\"offers\"}", asked.body.readUtf8())
        awaitStates(2)
        // The 500 reply gives LOADING and then ERROR, both under the api's id.
        assertEquals(listOf("offers-rail" to Resource.Status.LOADING, "offers-rail" to Resource.Status.ERROR), states)
    }

    @Test
    fun aRailWithoutAnApiStaysLoadingAndAsksForNothing() {
        helper.loadMore(rail(null))
        // One idle is enough here, since no network call is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        // With no api there is no id, so the single LOADING state is reported with an empty id and
        // no request reaches the server.
        assertEquals(listOf("" to Resource.Status.LOADING), states)
        assertEquals(0, server.requestCount)
    }
}
