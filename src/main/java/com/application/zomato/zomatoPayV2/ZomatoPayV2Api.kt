package com.application.zomato.zomatoPayV2

import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The pay-at-restaurant calls. The payment status page is read from the url its opening action names,
 * either as a GET with its params in the query or as a POST with them as the JSON body.
 */
interface ZomatoPayV2Api {

    @GET
    suspend fun getStatusPage(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Header("Accept-Language") language: String
    ): ZPayDiningStatusPageData

    @POST
    suspend fun postStatusPage(
        @Url url: String,
        @Body body: Map<String, String>,
        @Header("Accept-Language") language: String
    ): ZPayDiningStatusPageData
}
