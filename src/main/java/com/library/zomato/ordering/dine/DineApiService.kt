package com.library.zomato.ordering.dine

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The dining cart endpoints; the deeplink's, payment and option parameters go along as query params. */
interface DineApiService {
    @GET("dining/checkout_cart")
    suspend fun fetchCheckoutCart(@QueryMap params: Map<String, String>): DineCheckoutCartPageData
}
