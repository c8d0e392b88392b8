package com.application.zomato.collections.v14.network

import com.application.zomato.collections.v14.models.CollectionDetailsData
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The collection page asked for with the opening bundle's ids. */
interface CollectionDetailsService {
    @GET("collections/details")
    suspend fun getCollection(@QueryMap params: Map<String, String>): CollectionDetailsData
}
