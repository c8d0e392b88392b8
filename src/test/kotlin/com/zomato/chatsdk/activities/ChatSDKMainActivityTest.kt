package com.zomato.chatsdk.activities

import android.os.Looper
import android.view.ViewGroup
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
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

/** The help chat opened on a conversation through ChatSdk's own intent, and the pages its window opens. */
@RunWith(AppKotlinPackageTestRunner::class)
class ChatSDKMainActivityTest {

    private val server = MockWebServer()
    private val sent = LinkedBlockingQueue<String>()
    @Volatile private var messages = "[]"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.endsWith("/user/conversation/message")) {
                    sent.add(request.body.readUtf8())
                    return MockResponse().setBody("{\"internal_message_id\":\"m-2\"}")
                }
                return MockResponse().setBody(if (path.endsWith("/messages")) "{\"messages\":$messages}" else "{}")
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

    private fun openChat(): Pair<ChatSDKMainActivity, ChatMainWindowFragment> {
        val app = RuntimeEnvironment.getApplication()
        val intent = ChatSdk.chatIntent(app, "conv-1", source = "help")
        assertEquals(ChatSDKMainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ChatSDKMainActivity::class.java, intent).setup().get()
        val window = activity.supportFragmentManager.fragments.filterIsInstance<ChatMainWindowFragment>().single()
        await { server.requestCount >= 3 }
        return activity to window
    }

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } }.orEmpty()

    @Test
    fun aPictureOpensExpandedAndTheLocationAttachmentOpensShareLocation() {
        messages = "[{\"messageId\":\"m-1\",\"contentType\":\"image_message\",\"timeStamp\":1700000000000," +
            "\"senderInfo\":{\"clientId\":7,\"userId\":\"agent-1\",\"name\":\"Agent\"}," +
            "\"content\":{\"version\":1,\"data\":{\"url\":\"http://127.0.0.1:9/chat/bill.jpg\",\"text\":\"Your bill\"}}}," +
            "{\"messageId\":\"m-2\",\"contentType\":\"text_message\",\"timeStamp\":1700000001000," +
            "\"senderInfo\":{\"clientId\":7,\"userId\":\"agent-1\",\"name\":\"Agent\"}," +
            "\"content\":{\"version\":1,\"data\":{\"text\":\"Here is the bill\"}}}]"
        val (activity, window) = openChat()
        await { window.chatWindow.chatAdapter!!.items.size == 2 }
        assertEquals(listOf("Here is the bill"), window.chatWindow.chatAdapter!!.items.filterIsInstance<TextBubbleData>().map { it.text.text })
        find(window.requireView(), RecyclerView::class.java).single { it.adapter === window.chatWindow.chatAdapter }
            .apply { measure(0, 0); layout(0, 0, 1000, 2000) }

        // A tap on the picture opens it full screen.
        find(window.requireView(), ImageBubbleSnippet::class.java).single().imageView.performClick()
        val expanded = shadowOf(activity).nextStartedActivity
        assertEquals(ExpandedImageActivity::class.java.name, expanded.component?.className)
        val viewer = Robolectric.buildActivity(ExpandedImageActivity::class.java, expanded).setup().get()
        assertEquals("http://127.0.0.1:9/chat/bill.jpg", viewer.imagePath)

        // The location attachment opens the share-location page for this conversation.
        val input = window.inputSnippet
        input.inputEditText!!.setText("I am here")
        find(input, AttachmentIconView::class.java).single { it.data?.iconType == AttachmentIcon.LOCATION }.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ChatSdkShareLocationActivity::class.java.name, share.component?.className)
        assertEquals("conv-1" to "I am here", share.getStringExtra("EXTRA_CONVERSATION_ID") to share.getStringExtra("INITIAL_INPUT_TEXT"))
        val page = Robolectric.buildActivity(ChatSdkShareLocationActivity::class.java, share).setup().get()
        assertEquals("conv-1", page.conversationId)
        assertEquals("I am here", page.initialInputText)
    }

    @Test
    fun aTypedMessageShowsInTheWindowAndReachesTheServer() {
        val (_, window) = openChat()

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
