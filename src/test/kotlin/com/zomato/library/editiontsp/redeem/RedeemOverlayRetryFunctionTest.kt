/*
 * Checks that the redeem view model's error overlay repeats the same request. The model is built
 * over a repository with a real Retrofit service that reaches the MockWebServer through the base
 * URL property. A failed answer must turn the overlay into its no-content page with the server's
 * message as the subtitle. Firing that overlay's refresh listener must then send a request with
 * the same method and path as the first.
 */
package com.zomato.library.editiontsp.redeem

import android.os.Looper
import android.view.View
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The redeem sheet's error overlay: its retry asks for the redeem page again. */
@RunWith(RobolectricTestRunner::class)
class RedeemOverlayRetryFunctionTest {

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
    fun theErrorOverlaysRetryFetchesTheRedeemPageAgain() {
        val vm = EditionRedeemViewModel(EditionRedeemRepository(RetrofitHelper.createService(EditionApiService::class.java)))
        var overlay: NitroOverlayData? = null
        // observeForever keeps the LiveData active and copies each overlay it emits into the local
        // variable read by the wait loop.
        vm.overlayLiveData.observeForever { overlay = it }
        server.enqueue(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Voucher service is down\"}"))
        // The fetch goes through the repository directly, yet the overlay is read from the model,
        // so the model reacts to what the repository returns.
        vm.repository.fetchRedeemPage()
        val first = server.takeRequest(10, TimeUnit.SECONDS)!!
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, sleeping 20 ms and draining the main looper each round, until the
        // overlay becomes the no-content type.
        while (overlay?.overlayType != NitroOverlayData.OVERLAY_TYPE_NO_CONTENT && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The failure message lands in the overlay's subtitle.
        assertEquals("Voucher service is down", overlay?.noContentViewData?.subtitle)

        server.enqueue(MockResponse().setBody("{\"status\":\"success\"}"))
        // A bare View, only so there is something to pass to onClick.
        overlay!!.ncvRefreshClickListener.onClick(View(RuntimeEnvironment.getApplication()))
        val again = server.takeRequest(10, TimeUnit.SECONDS)!!
        // Compared with the first request, not with a literal, so the check holds whatever path
        // the repository uses.
        assertEquals("${first.method} ${first.path}", "${again.method} ${again.path}")
    }
}
