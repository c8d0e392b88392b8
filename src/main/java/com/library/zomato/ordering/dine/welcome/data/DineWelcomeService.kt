package com.library.zomato.ordering.dine.welcome.data

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The dine welcome page endpoint; the deeplink's query parameters go along as they came. */
interface DineWelcomeService {
    @GET("dining/welcome")
    suspend fun fetchWelcomePage(@QueryMap params: Map<String, String>): DineWelcomePageData

    /** Calls a page action's API ([url] from the action) with its form params; the reply is read as a map. */
    @FormUrlEncoded
    @POST
    suspend fun postAction(@Url url: String, @FieldMap fields: Map<String, String>): Map<String, Any?>
}
