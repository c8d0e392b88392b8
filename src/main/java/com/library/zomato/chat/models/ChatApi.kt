package com.library.zomato.chat.models

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Calls that fetch the chat user's tokens. Both take the full path, since the host may differ. */
interface ChatApi {
    @GET
    suspend fun getAccessToken(
        @Url url: String,
        @Query("sdk_version") sdkVersion: String
    ): Response<GetAccessTokenResponse>

    @POST
    suspend fun getPayloadToken(
        @Url url: String,
        @Body params: HashMap<String, String>
    ): Response<GetPayloadTokenResponse>
}
