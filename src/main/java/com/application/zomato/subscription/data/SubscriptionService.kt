package com.application.zomato.subscription.data

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The subscription page, fetched from the url the action that opens it carries. */
interface SubscriptionService {

    @GET
    suspend fun fetchPage(@Url url: String, @QueryMap params: Map<String, String>): SubscriptionPageResponse
}
