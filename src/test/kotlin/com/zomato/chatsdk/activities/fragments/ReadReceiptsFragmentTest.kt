package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.data.text.TextData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadReceiptsFragmentTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        ApiConfig.pathPrefix = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stop() {
        ApiConfig.pathPrefix = ""
        server.shutdown()
    }

    /** Opens the message info page over the chat, on the back stack, with the page's arguments. */
    private fun open(args: Bundle): ReadReceiptsFragment {
        val fragment = ReadReceiptsFragment().apply { arguments = args }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aSentMessageShowsWithTheReadersTheServerNames() {
        server.enqueue(MockResponse().setBody("{\"success\":true,\"events\":{\"readEvents\":[" +
            "{\"userName\":\"Asha\",\"timestamp\":\"1700000000000\"},{\"userName\":\"Ravi\",\"timestamp\":\"1700000060000\"}]}}"))
        val bubble = TextBubbleData(TextData("On my way"), null, false, "m-1", "int-1", null, 1_700_000_000_000L,
            OwnerData(OwnerType.SENDER, 3, "u-9", null), null, hasPrimaryUserRead = true)
        val fragment = open(Bundle().apply {
            putSerializable(ReadReceiptsFragment.ARG_BUBBLE_DATA, bubble)
            putString(ReadReceiptsFragment.ARG_CONVERSATION_ID, "conv-7")
        })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("/user/users/receipts?internalMessageId=int-1&conversationId=conv-7", server.takeRequest().path)
        assertEquals(2, list.adapter!!.itemCount)
        val holder = fragment.requireView().findViewById<LinearLayout>(R.id.chat_holder)
        assertEquals(View.VISIBLE to 1, holder.visibility to holder.childCount) // the message itself, above its readers
    }

    @Test
    fun withoutAMessageThePageClosesAndAsksNothing() {
        val fragment = open(Bundle().apply { putString(ReadReceiptsFragment.ARG_CONVERSATION_ID, "conv-7") })
        assertFalse(fragment.isAdded)
        assertEquals(0, server.requestCount)
    }
}
