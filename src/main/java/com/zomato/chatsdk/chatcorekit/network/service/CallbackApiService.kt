package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.CallbackActionResponse
import com.zomato.chatsdk.chatcorekit.network.response.CallbackDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Chat server calls of the callback screen, made by RetrofitHelper with the "CHAT" tag. The path
 * is passed in, built with ApiConfig.pathPrefix like the other chat calls.
 */
interface CallbackApiService {
    /** The callback of a conversation, or the one the host app's API vars describe. */
    @POST
    suspend fun getCallbackData(
        @Url path: String,
        @Query("conversation_id") conversationId: String?,
        @Body apiVars: HashMap<String, String>
    ): Response<CallbackDataResponse>

    /** The current state of a callback, for polling while no MQTT channel is up. */
    @GET
    suspend fun getCallbackSession(
        @Url path: String,
        @Query("conversation_id") conversationId: String?
    ): Response<CallbackActionResponse>

    /** Restarts (type "retry" or "resolved"), ends or cancels a callback. */
    @POST
    suspend fun updateCallback(
        @Url path: String,
        @Query("conversation_id") conversationId: String?,
        @Query("type") type: String?
    ): Response<CallbackActionResponse>
}
