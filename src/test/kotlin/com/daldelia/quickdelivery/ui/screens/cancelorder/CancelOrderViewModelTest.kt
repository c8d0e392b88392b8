package com.daldelia.quickdelivery.ui.screens.cancelorder

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.application.zomato.app.ZomatoApp
import com.application.zomato.testutil.awaitMain
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import kotlinx.coroutines.job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CancelOrderViewModelTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The service's path is relative and Retrofit keeps one client a network tag, so the server
        // sits on one loopback port for every run.
        server.start(InetAddress.getByName("127.0.0.1"), PORT)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Cancels [orderId] as the cancel sheet's button does, with [reason] picked, and waits for the answer. */
    private fun cancel(orderId: String, reason: Int?, answer: MockResponse): Response<Any?> {
        server.enqueue(answer)
        // The sheet builds its view model this way (CancelOrderBottomSheet.viewModel).
        val viewModel = CancelOrderViewModel(CancelOrderApiFetcher())
        // The reasons snippet reports the tapped reason's position (null for none).
        viewModel.setSelectedReasonIndex(reason)
        viewModel.getCancelOrderResponseData(orderId)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.responseLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.responseLiveData.value!!
    }

    @Test
    fun cancellingAnOrderPostsTheReasonAndHandsBackTheServersAnswer() {
        // The sheet lists the reasons of the remote config; the third one picked sends its id, 12.
        (RuntimeEnvironment.getApplication() as ZomatoApp).initCommonsKit()
        val config = AppConfigHelper.getRemoteConfig().remoteConfig
        config.setDefaultsAsync(mapOf<String, Any>("order_cancellation_reason_list" to
            "[{\"message\":\"Ordered by mistake\",\"id\":4},{\"message\":\"Too late\",\"id\":9},{\"message\":\"Changed my mind\",\"id\":12}]"))
        val done = try { cancel("ORD-17", 2, MockResponse().setBody("{\"status\":\"cancelled\"}")) } finally { config.setDefaultsAsync(emptyMap<String, Any>()) }
        assertTrue(done.isSuccessful)
        assertEquals(mapOf("status" to "cancelled"), done.body())
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/v1/orders/ORD-17/cancel", request.path)
        assertEquals("{\"order_cancellation_reason_id\":\"12\",\"cancellable\":\"false\"}".toMap(),
            request.body.readUtf8().toMap())

        // A refusal still reaches the sheet as the response, with the server's status.
        val refused = cancel("ORD-18", 0, MockResponse().setResponseCode(409).setBody("{\"message\":\"Already packed\"}"))
        assertFalse(refused.isSuccessful)
        assertEquals(409, refused.code())
        assertEquals("/v1/orders/ORD-18/cancel", server.takeRequest().path)
    }

    @Test
    fun cancellingWhileTheConnectionDropsLeavesTheAppRunning() {
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
            val viewModel = CancelOrderViewModel(CancelOrderApiFetcher())
            viewModel.getCancelOrderResponseData("ORD-19")
            assertEquals("/v1/orders/ORD-19/cancel", server.takeRequest(10, TimeUnit.SECONDS)?.path)
            awaitMain { viewModel.viewModelScope.coroutineContext.job.children.none() }
            assertEquals(emptyList<Throwable>(), crashes)
            assertNull(viewModel.responseLiveData.value)
        } finally {
            main.uncaughtExceptionHandler = before
        }
    }

    private fun String.toMap(): Map<*, *> = com.google.gson.Gson().fromJson(this, Map::class.java)

    private companion object {
        const val PORT = 18765
    }
}
