package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The quick-delivery coupons page: it asks for the cart's coupon campaigns, and a typed code is applied and returned. */
@RunWith(RobolectricTestRunner::class)
class PromotionsFragmentTest {

    /** The next request other than the app start's report. */
    private fun take(timeout: Long = 10, unit: TimeUnit = TimeUnit.SECONDS): RecordedRequest? {
        var request = server.takeRequest(timeout, unit)
        while (request != null && request.path.orEmpty().startsWith("/appstart")) request = server.takeRequest(timeout, unit)
        return request
    }

    private val server = MockWebServer()

    @Before
    fun start() {
        // Every activity start first reports to /appstart: that request is answered here and skipped by take().
        server.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/appstart")) MockResponse().setBody("{}") else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun thePageAsksForTheCartsCouponsAndATypedCodeIsStoredAndReturned() {
        AppPreferences.putString("cart_id", "cart-31")
        server.enqueue(MockResponse().setBody("{\"layout_name\":\"promos\",\"objects\":[]}"))
        // Hosted as the coupons activity hosts it (a fresh fragment with empty arguments).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PromotionsFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val request = take(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/promotions/campaign", request.path)
        assertEquals("{\"asset_type\":\"coupon\",\"cart_id\":\"cart-31\"}", request.body.readUtf8())

        fragment.snippetInteraction.onPromoTextInputApplyClick(null, "SAVE20")
        assertEquals("SAVE20", AppPreferences.getString("promo_code", ""))
        assertEquals(1010, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
