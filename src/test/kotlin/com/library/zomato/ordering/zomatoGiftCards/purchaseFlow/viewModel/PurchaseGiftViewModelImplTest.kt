/*
 * Drives the purchase-gift view model, under Robolectric, against a local mock HTTP server whose
 * responses are queued in the order they will be served: first a success page, then a 500. Before
 * each test the server's root URL goes into the "app.api.base_url" system property, and the
 * request assertions below expect the service from RetrofitHelper to call that server. The test
 * sets the request type and then pumps the main looper until the live data change. It then checks
 * the request path and query, the has-more flag and the header.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The gift card list: each request type set fetches a page; a failed page clears the list but keeps the header. */
@RunWith(RobolectricTestRunner::class)
class PurchaseGiftViewModelImplTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The property is cleared before shutdown so that a later test in the same JVM does not
        // pick up this server's URL.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls every 20 ms for up to 10 s and runs the main looper's queued tasks each round, so
     * results posted to the main thread reach the live data; on timeout it returns silently and
     * leaves the assertions after it to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachRequestTypeFetchesAPageAndAFailedPageKeepsTheHeader() {
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Your gift cards\"}}," +
            "\"results\":[],\"has_more\":true,\"postback_params\":\"p2\"}"))
        server.enqueue(MockResponse().setResponseCode(500))
        val repo = GiftCardRepository(RetrofitHelper.createService(GiftCardService::class.java))
        // A fresh ViewModelStore means each run builds a new view model through the factory, which
        // holds the repository.
        val vm = ViewModelProvider(ViewModelStore(), PurchaseGiftViewModelImpl.PurchaseGiftVMFactory(repo))[PurchaseGiftViewModelImpl::class.java]
        // The empty observers make both live data active; the test reads only their values.
        vm.rvItemsLD.observeForever {}
        vm.headerData.observeForever {}

        vm.requestType = RequestType.NORMAL
        waitFor { vm.rvItemsLD.value != null }
        // takeRequest waits up to 5 s and gives null on timeout, which the !! turns into a
        // failure.
        assertEquals("/gw/gifting/gift_card/order_history", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        // The first body has "has_more" set to true.
        assertTrue(vm.getHasMore())
        assertEquals("Your gift cards", vm.headerData.value!!.title!!.text)

        // The next page is asked for with the params set before the request type.
        vm.cartRequestData = "p2"
        // The second queued response, a 500, answers this request.
        vm.requestType = RequestType.LOAD_MORE
        // A request count of 2 shows the second request reached the server, and the null list
        // shows its failure was handled.
        waitFor { server.requestCount == 2 && vm.rvItemsLD.value == null }
        assertEquals("p2", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("postback_params"))
        assertNull(vm.rvItemsLD.value)
        assertFalse(vm.getHasMore())
        assertEquals("Your gift cards", vm.headerData.value!!.title!!.text)
    }
}
