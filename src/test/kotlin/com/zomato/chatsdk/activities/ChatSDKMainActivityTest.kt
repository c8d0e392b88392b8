package com.zomato.chatsdk.activities

import android.os.Looper
import android.view.ViewGroup
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.init.ChatSdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The help chat opened on a conversation through ChatSdk's own intent. */
@RunWith(AppKotlinPackageTestRunner::class)
class ChatSDKMainActivityTest {

    private val server = MockWebServer()
    private val sent = LinkedBlockingQueue<String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.endsWith("/user/conversation/message")) {
                    sent.add(request.body.readUtf8())
                    return MockResponse().setBody("{\"internal_message_id\":\"m-2\"}")
                }
                return MockResponse().setBody(if (path.endsWith("/messages")) "{\"messages\":[]}" else "{}")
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
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aTypedMessageShowsInTheWindowAndReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ChatSdk.chatIntent(app, "conv-1", source = "help")
        assertEquals(ChatSDKMainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ChatSDKMainActivity::class.java, intent).setup().get()
        val window = activity.supportFragmentManager.fragments.filterIsInstance<ChatMainWindowFragment>().single()
        await { server.requestCount >= 3 }

        val input = window.inputSnippet
        input.inputEditText!!.setText("Where is my order?")
        // The send button closes the input row.
        val row = input.inputEditText!!.parent as ViewGroup
        row.getChildAt(row.childCount - 1).performClick()
        await { window.chatWindow.chatAdapter?.items.orEmpty().any { it is TextBubbleData } && sent.isNotEmpty() }

        val bubble = window.chatWindow.chatAdapter!!.items.filterIsInstance<TextBubbleData>().single()
        assertEquals("Where is my order?", bubble.text.text)
        val body = sent.poll(5, TimeUnit.SECONDS)!!
        assertTrue(body, body.contains("Where is my order?") && body.contains("conv-1"))
    }
}
