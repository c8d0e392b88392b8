/*
 * Declares the Retrofit endpoints of the post page and the Gson shapes of their replies: a GET for
 * a post's snippets and a form-encoded POST sending a comment with a caller-chosen client id.
 */
package com.library.zomato.ordering.feed.ui.viewmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.io.Serializable

/** The feed post page: the post's snippets, and comments posted on it. */
interface FeedPostService {
    @GET("gw/feed/post")
    suspend fun getPost(@Query("post_id") postId: String): FeedPostResponse

    @FormUrlEncoded
    @POST("gw/feed/post/comment")
    suspend fun postComment(
        @Field("post_id") postId: String,
        @Field("text") text: String,
        @Field("client_id") clientId: String,
    ): FeedCommentResponse
}

/**
 * Each field is nullable with a null default, so a reply missing a key still parses; the view
 * model reads null results as empty.
 */
class FeedPostResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null,
) : Serializable

class FeedCommentResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("comment_id") @Expose val commentId: String? = null,
) : Serializable
