package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Chat server calls of the feedback (CSAT) form; paths are built with ApiConfig.pathPrefix. */
interface FeedbackService {
    /** The feedback form of a conversation, or the one [feedbackId] names. */
    @GET
    suspend fun getFeedback(
        @Url path: String,
        @Query("conversationId") conversationId: String?,
        @Query("feedbackId") feedbackId: String?
    ): Response<Feedback>

    @POST
    suspend fun submitCsat(@Url path: String, @Body request: SubmitCSAT): Response<SubmitCSATResponse>
}
