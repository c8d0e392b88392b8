package com.library.zomato.ordering.postordercart.api

import com.library.zomato.ordering.postordercart.data.POCContainer
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Post order cart page API. The caller's query parameters go in the query string unchanged.
 */
interface POCApi {
    @GET("order/post_order_cart")
    suspend fun fetchPOCContainer(@QueryMap queryParams: HashMap<String, String>): POCContainer
}
