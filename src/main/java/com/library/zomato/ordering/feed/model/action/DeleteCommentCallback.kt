package com.library.zomato.ordering.feed.model.action

import com.library.zomato.ordering.feed.model.action.payload.DeleteCommentPayload
import com.zomato.commons.events.CommonsEvent
import com.zomato.library.mediakit.ResponseCallback
import com.zomato.zdatakit.userModals.BaseResponse

/**
 * Callback for deleting a comment from a feed post.
 */
class DeleteCommentCallback(
    val manager: FeedActionManagerImpl,
    val postId: String,
    val commentId: String
) : ResponseCallback<BaseResponse.Container> {

    /**
     * Success and failure post the same payload shape, and the response body is ignored. Only
     * "success" or "failed" tells listeners apart. Events are keyed by
     * FeedActionHelper.primaryInstance.
     */
    override fun onSuccess(result: BaseResponse.Container?) {
        // Post the result to the event bus for any listeners
        manager.eventBus.post(
            CommonsEvent(
                FeedActionHelper.primaryInstance,
                DeleteCommentPayload(
                    postId,
                    commentId,
                    "success"
                )
            )
        )
    }

    override fun onFailure(ex: Throwable?) {
        // Post the error to the event bus for any listeners
        manager.eventBus.post(
            CommonsEvent(
                FeedActionHelper.primaryInstance,
                DeleteCommentPayload(
                    postId,
                    commentId,
                    "failed"
                )
            )
        )
    }
}
