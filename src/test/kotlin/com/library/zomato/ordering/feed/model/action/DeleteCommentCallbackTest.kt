/*
 * Checks that DeleteCommentCallback reports both a finished and a failed deletion to listeners on
 * the shared EventBus under FeedActionHelper.primaryInstance. Each report is a
 * DeleteCommentPayload holding the post id, the comment id and a status word. The listener is
 * subscribed before either callback fires and removed in finally, so it never outlives the test
 * even when the assertion fails.
 */
package com.library.zomato.ordering.feed.model.action

import androidx.lifecycle.Observer
import com.library.zomato.ordering.feed.model.action.payload.DeleteCommentPayload
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting a feed comment: the outcome reaches the feed's listeners on the event bus. */
@RunWith(RobolectricTestRunner::class)
class DeleteCommentCallbackTest {

    @Test
    fun bothOutcomesAreToldToTheFeedsListenersWithThePostAndComment() {
        val heard = mutableListOf<DeleteCommentPayload>()
        // The safe cast drops events whose data is not a DeleteCommentPayload, so other traffic on
        // the bus cannot add to the list.
        val listener = Observer<CommonsEvent> { event -> (event.data as? DeleteCommentPayload)?.let { heard.add(it) } }
        EventBus.subscribe(FeedActionHelper.primaryInstance, listener)
        try {
            val manager = FeedActionManagerImpl()
            DeleteCommentCallback(manager, "post-4", "comment-9").onSuccess(null)
            DeleteCommentCallback(manager, "post-4", "comment-10").onFailure(RuntimeException("offline"))
            // The order matches the call order, success first. The failure's exception text is not
            // part of the expected payload, only the word failed.
            assertEquals(listOf(DeleteCommentPayload("post-4", "comment-9", "success"),
                DeleteCommentPayload("post-4", "comment-10", "failed")), heard)
        } finally {
            EventBus.unsubscribe(FeedActionHelper.primaryInstance, listener)
        }
    }
}
