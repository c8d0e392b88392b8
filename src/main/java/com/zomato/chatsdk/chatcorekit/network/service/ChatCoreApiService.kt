package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** Chat server calls about messages. */
interface ChatCoreApiService {
    @GET
    suspend fun getReadReceipts(
        @Url path: String,
        @Query("internalMessageId") internalMessageId: String,
        @Query("conversationId") conversationId: String
    ): Response<ReadReceiptsResponse>

    /** The page an item_selection_v2 action opens, from the url the action carries. */
    @GET
    suspend fun fetchPage(@Url path: String): Response<FetchPageResponse>
}
