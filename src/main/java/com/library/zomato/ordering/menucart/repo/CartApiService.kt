package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The cart page's calls: the cart itself (its snippets, header, checkout button and gold data), the
 * calculation of the bill (cancel time, offers, interstitial), and placing the order. Each takes
 * the cart's request params as a form ([CartRepoImpl.buildRequestParams]).
 */
interface CartApiService {

    @FormUrlEncoded
    @POST("order/cart")
    suspend fun getCart(@FieldMap params: Map<String, String>): CartData?

    @FormUrlEncoded
    @POST("order/calculate_cart")
    suspend fun calculateCart(@FieldMap params: Map<String, String>): CalculateCart?

    @FormUrlEncoded
    @POST("order/make_order")
    suspend fun makeOrder(@FieldMap params: Map<String, String>): MakeOnlineOrderResponse?
}
