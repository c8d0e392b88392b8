/*
 * Checks, under Robolectric, that whichever chat screen is in front writes its conversation id and
 * its own session id into the shared ChatCoreHolder.chatCoreData. Two ExpandedImageActivity
 * instances are built from intents carrying a conversation id and an image path. Pausing one and
 * setting up the other must move that pair to the new screen, and resuming the first must move it
 * back.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Intent
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionTrackingActivityTest {

    @After
    fun reset() {
        // chatCoreData is a static holder, so it is cleared here to keep one test's conversation
        // from leaking into the next.
        ChatCoreHolder.chatCoreData = null
    }

    private fun chatScreen(conversation: String) = Robolectric.buildActivity(ExpandedImageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ExpandedImageActivity::class.java)
            .putExtra("EXTRA_CONVERSATION_ID", conversation).putExtra("image_path", "chat/$conversation.jpg"))

    /**
     * Returns null when nothing has been written, otherwise conversation id paired with session
     * id, so one assertEquals checks both together.
     */
    private fun current() = ChatCoreHolder.chatCoreData?.let { it.conversationId to it.currentActivitySessionId }

    @Test
    fun theChatScreenInFrontOwnsTheConversationAndSession() {
        ChatCoreHolder.chatCoreData = null
        val first = chatScreen("conv-1").setup()
        assertEquals("conv-1" to first.get().sessionId, current())

        first.pause()
        val second = chatScreen("conv-2").setup()
        assertEquals("conv-2" to second.get().sessionId, current())
        // Each screen gets its own session id, even though both are the same activity class.
        assertNotEquals(first.get().sessionId, second.get().sessionId)

        // Coming back to the first screen hands the conversation back to it.
        second.pause()
        first.resume()
        assertEquals("conv-1" to first.get().sessionId, current())
    }
}
