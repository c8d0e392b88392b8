package com.library.zomato.ordering.feed.model.action

import com.library.zomato.ordering.feed.model.action.payload.PostCommentPayload
import com.zomato.commons.events.CommonsEvent
import com.zomato.library.mediakit.ResponseCallback
import com.zomato.ui.android.snippets.network.data.PostCommentResponseContainer

/**
 * Callback for posting a new comment to a feed post.
 */
class PostCommentCallback(
    val manager: FeedActionManagerImpl,
    val postId: String,
    val text: String
) : ResponseCallback<PostCommentResponseContainer> {

    /**
     * Success posts status 0 and failure posts 2. Both use PaymentInstrumentUtils.primaryInstance
     * as the event key.
     */
    override fun onSuccess(result: PostCommentResponseContainer?) {
        // Extract the comment ID from the response if available
        val commentId = result?.response?.comment?.id?.let { it.toString() } ?: postId

        // Post the result to the event bus for any listeners
        manager.eventBus.post(
            CommonsEvent(
                PaymentInstrumentUtils.primaryInstance,
                PostCommentPayload(
                    commentId,
                    postId,
                    text,
                    0
                )
            )
        )
    }

    /**
     * No comment id exists on failure, so postId fills both id fields.
     */
    override fun onFailure(ex: Throwable?) {
        // Post the error to the event bus for any listeners
        manager.eventBus.post(
            CommonsEvent(
                PaymentInstrumentUtils.primaryInstance,
                PostCommentPayload(
                    postId,
                    postId,
                    text,
                    2
                )
            )
        )
    }
}
