/*
 * Runs MenuNetworkCallsImplementer.fetchMenu against a local MockWebServer and checks both what
 * the menu callback receives and the request sent. start sets the base url through the
 * app.api.base_url system property, and stop clears it. Each test queues one canned answer and
 * waits for two callbacks, which it reads in order. The first test maps a master response onto
 * ZMenuInfo; the second checks that a server error and a response without a menu tab both end as
 * ERROR.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.footerData.FooterApiDataSource
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ResMenuDataFetcherV2ImplTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The fetcher keeps one service for all its instances, so the server keeps one port.
        server.start(PORT)
        // Points the app's api base url at the mock server; stop clears it again so no later test
        // reaches a server that has been shut down.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Loads the menu as the menu screen does and returns what it was handed. */
    private fun fetch(answer: MockResponse): List<Resource<ZMenuInfo>> {
        server.enqueue(answer)
        // A thread-safe list, because with an unconfined dispatcher the callback can run on the
        // network thread after the call resumes.
        val results = CopyOnWriteArrayList<Resource<ZMenuInfo>>()
        // One count for the LOADING resource and one for the final SUCCESS or ERROR.
        val done = CountDownLatch(2)
        // Dispatchers.Unconfined starts the work on the calling thread without posting it to the
        // main looper, so the looper never has to be idled here.
        MenuNetworkCallsImplementer(CoroutineScope(Dispatchers.Unconfined), FooterApiDataSource())
            .fetchMenu("42", mapOf("postback_params" to "pb")) { results.add(it); done.countDown() }
        // Waits at most ten seconds. On a timeout the list comes back short and the index reads in
        // the tests fail.
        done.await(10, TimeUnit.SECONDS)
        return results
    }

    @Test
    fun theMenuTabTakesTheMenuAndOffersOfTheMasterResponse() {
        val body = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t1\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":" +
            "{\"menus\":[{\"menu\":{\"id\":\"old\"}}],\"tags\":[{\"slug\":\"veg\"}],\"should_hide_default_error_state\":true}}]}," +
            "\"menu_data\":{\"menus\":[{\"menu\":{\"id\":\"m1\",\"name\":\"Starters\"}}]}," +
            "\"promo_data\":{\"offers\":[{\"type\":\"freebie\"}]}}"
        val results = fetch(MockResponse().setBody(body))
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.SUCCESS), results.map { it.status })
        val menu = results[1].data!!
        // The tab's own menus (id old) are ignored: the menu comes from menu_data, while tags come
        // from the tab and offers from promo_data.
        assertEquals(listOf("Starters"), menu.menuContainers.map { it.menu.name })
        assertEquals(listOf("veg"), menu.foodTags.map { it.slug })
        assertEquals(listOf("freebie"), menu.offers.map { it.type })
        // should_hide_default_error_state is true in the tab data but comes out false.
        assertFalse(menu.shouldHideDefaultErrorState)

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The restaurant id and the menu tab go into the query with page index 0, and the postback
        // map is sent as the JSON body.
        assertEquals("/gw/menu/master?res_id=42&tab_id=menu&page_index=0", request.path)
        assertEquals("{\"postback_params\":\"pb\"}", request.body.readUtf8())
    }

    @Test
    fun aFailedCallOrAResponseWithoutAMenuTabIsAnError() {
        assertEquals(Resource.Status.ERROR, fetch(MockResponse().setResponseCode(500).setBody("{}"))[1].status)
        // A tab list holding only a reviews tab has no menu tab.
        val noMenu = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t2\",\"type\":\"reviews\",\"tab_data\":{}}]}}"
        assertEquals(Resource.Status.ERROR, fetch(MockResponse().setBody(noMenu))[1].status)
    }

    private companion object {
        /**
         * The same fixed port is used by CartFullPageBackJobTest.
         */
        const val PORT = 18793
    }
}
