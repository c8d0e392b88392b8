package com.library.zomato.ordering.crystal.network

import com.library.zomato.ordering.crystal.network.data.TipsCartResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The rider tip cart of an order: its rows, payment data and button for the tip picked. */
interface TipsCartService {
    @FormUrlEncoded
    @POST("order/tips/cart")
    suspend fun fetchTipsCart(@FieldMap params: Map<String, String>): TipsCartResponse
}
