/*
 * Declares post actions: liking, bookmarking and posting a comment are suspend calls, while
 * reporting and deleting a comment return Any?.
 */
package com.library.zomato.ordering.feed.model.action

interface FeedActionApi {
    suspend fun setLikeState(postId: String, state: Boolean)
    suspend fun setBookmarkState(postId: String, value: Boolean)
    fun reportComment(postId: String, commentId: String, s: String): Any?
    suspend fun postComment(postId: String, text: String, source: String)
    fun deleteComment(postId: String, commentId: String): Any?
}
