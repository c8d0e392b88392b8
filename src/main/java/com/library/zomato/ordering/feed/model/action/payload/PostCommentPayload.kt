package com.library.zomato.ordering.feed.model.action.payload

/**
 * Result of posting [text] on post [postId]: [commentId] is the new comment's id (the post id when
 * posting failed) and [status] is 0 on success, 2 on failure.
 */
data class PostCommentPayload(
    val commentId: String,
    val postId: String,
    val text: String,
    val status: Int
) : FeedActionPayload
