package com.zomato.chatsdk.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import com.zomato.commons.helpers.SharedPrefsHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The support button of an order's summary opens the help chat once the chat token is fetched. */
@RunWith(AppKotlinPackageTestRunner::class)
class HelpEntryChatTest {

    @Before
    fun reset() {
        paths.clear()
        tokenAnswer = TOKEN
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the order's summary as the order history does, waits for it, and taps support. */
    private fun tapSupport(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val summary = Robolectric.buildActivity(
            OrderSummaryActivity::class.java,
            Intent(app, OrderSummaryActivity::class.java).putExtra(OrderSummaryActivity.TAB_ID, "tab-7")
        ).setup().get()
        await { summary.findViewById<TextView?>(R.id.order_summary_res_name)?.text?.isNotEmpty() == true }
        assertEquals("Spice Route", summary.findViewById<TextView>(R.id.order_summary_res_name).text.toString())

        summary.findViewById<View>(R.id.order_summary_support).performClick()
        val init = shadowOf(summary).nextStartedActivity
        assertEquals(ChatInitHelper::class.java.name, init.component?.className)
        return init
    }

    @Test
    fun supportOpensTheChatWindow() {
        val init = Robolectric.buildActivity(ChatInitHelper::class.java, tapSupport()).setup().get()
        await { shadowOf(init).peekNextStartedActivity() != null }

        val chat = shadowOf(init).nextStartedActivity
        assertEquals(ChatSDKMainActivity::class.java.name, chat.component?.className)
        assertEquals("order_summary", chat.getStringExtra("EXTRA_OPENED_SOURCE"))
        // The chat reads the client id as a number.
        assertEquals(12, SharedPrefsHelper.getInt("chat_sdk_client_id", -1))
        assertTrue(init.isFinishing)
        assertTrue(paths.toString(), paths.any { it.endsWith("support/get_token") })
    }

    @Test
    fun aRefusedTokenTriesTheSecondAddressAndOpensNoChat() {
        tokenAnswer = """{"response":{"status":"failed"}}"""
        val init = Robolectric.buildActivity(ChatInitHelper::class.java, tapSupport()).setup().get()
        await { init.isFinishing }

        assertTrue(init.isFinishing)
        assertNull(shadowOf(init).nextStartedActivity)
        assertTrue(paths.toString(), paths.any { it.endsWith("get-access-token") })
    }

    companion object {
        // One server for the class: the chat's API service keeps the address it was first built with.
        private val server = MockWebServer()
        private val paths = CopyOnWriteArrayList<String>()
        @Volatile private var tokenAnswer = ""

        @BeforeClass
        @JvmStatic
        fun start() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    paths.add(path)
                    return MockResponse().setBody(
                        when {
                            path.endsWith("order/tab_details") -> ORDER
                            path.endsWith("get_token") || path.endsWith("get-access-token") -> tokenAnswer
                            else -> "{}"
                        }
                    )
                }
            }
            server.start()
            System.setProperty("app.api.base_url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }

        const val ORDER = """{"status":"success","tab":{"restaurant":{"name":"Spice Route"},
            "order":{"dishes":[{"item_name":"Paneer Tikka","display_cost":"250"},{"item_name":"Naan","display_cost":"40"}]}}}"""
        const val TOKEN = """{"response":{"status":"success","access_token":{"token":"tok-1",
            "payload":{"client_id":"12","user_id":"u-9","display_name":"Asha"}}}}"""
    }
}
