package com.application.zomato.zomatoPay

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartActivity
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A pay-at-restaurant link opens the bill for its order; the pay button waits for a payment method. */
@RunWith(RobolectricTestRunner::class)
class PayAtRestaurantJobTest {

    private val server = MockWebServer()
    private val asked = LinkedBlockingQueue<RecordedRequest>()

    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.startsWith("/zomato_pay/")) asked.add(request)
                return when (path) {
                    "/zomato_pay/v2/cart" -> MockResponse().setBody("{\"status\":\"success\",\"tracking_id\":\"t1\",\"results\":[" +
                        "${row("Bill total  ₹ 1,240")},${row("Dining offer  - ₹ 124")}],\"payment_sdk_data\":{\"amount\":\"1116\"}}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theLinkedBillIsReadAndShownAndPayingWaitsForAMethod() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val intent = ZomatoPayHelper.buildIntent(home, Uri.parse("zomato://zpay?order_id=o-31&res_id=7&source=qr"))
        assertEquals(ZomatoPayV2CartActivity::class.java.name, intent.component!!.className)
        val cart = Robolectric.buildActivity(ZomatoPayV2CartActivity::class.java, intent).setup().get()

        val read = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/zomato_pay/v2/cart", read.requestUrl!!.encodedPath)
        val body = read.body.readUtf8()
        assertTrue(body, body.contains("\"order_id\":\"o-31\"") && body.contains("\"res_id\":\"7\""))
        val fragment = cart.supportFragmentManager.findFragmentByTag("ZomatoPayV2CartFragment") as ZomatoPayV2CartFragment
        fun rows() = fragment.getAdapter().items.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text }
        await { rows().size == 2 }
        assertEquals(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124"), rows())

        // No payment method is picked yet: the pay button asks for one and does not pay.
        val checkout = (fragment.cartButton!!.getChildAt(0) as ViewGroup).getChildAt(2)
        assertFalse(checkout.isEnabled)
        checkout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(asked.poll(300, TimeUnit.MILLISECONDS))
    }
}
