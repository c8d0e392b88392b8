/*
 * Calls PromotionsDataFetcher.fetch directly inside runBlocking, against a MockWebServer reached
 * through app.api.base_url. The one queued response holds a single widget of type 999, which the
 * fetcher must drop, leaving an empty items list. The request must be a POST to
 * /v1/promotions/campaign, with the campaign request's two fields sent as snake_case JSON. A plain
 * string request and a null request both return null, and requestCount staying at 1 shows that
 * neither reached the server.
 */
package com.daldelia.quickdelivery.ui.screens.promotions

import com.calvizo.calvizoCommonsKit.models.ApiRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.widgets.WidgetListData
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotions page's fetch: the cart's campaigns are posted for and come back as the page's widget list. */
@RunWith(RobolectricTestRunner::class)
class PromotionsDataFetcherTest {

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

    @Test
    fun theCartsCampaignsArePostedForAndWidgetsOfUnknownKindsAreLeftOut() = runBlocking {
        // Only one response is queued, matching the single request that may be sent.
        server.enqueue(MockResponse().setBody("{\"layout_name\":\"promos\",\"objects\":[{\"type\":999,\"data\":{}}]}"))
        val fetcher = PromotionsDataFetcher()
        val page = fetcher.fetch(ApiRequest(PromotionCampaignRequest("offer_zone", "cart-7"))) as WidgetListData
        assertEquals(0, page.items.size)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/v1/promotions/campaign", request.path)
        assertEquals("{\"asset_type\":\"offer_zone\",\"cart_id\":\"cart-7\"}", request.body.readUtf8())

        // A request that is not a campaign request is not sent.
        assertNull(fetcher.fetch(ApiRequest("cart-7")))
        assertNull(fetcher.fetch(null))
        assertEquals(1, server.requestCount)
    }
}
