package com.library.zomato.ordering.feed.model.action.payload

/** Result of deleting comment [commentId] of post [postId]; [status] is "success" or "failed". */
data class DeleteCommentPayload(
    val postId: String,
    val commentId: String,
    val status: String?
) : FeedActionPayload
