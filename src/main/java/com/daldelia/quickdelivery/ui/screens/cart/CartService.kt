package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The cart endpoints of the quick-delivery kit: the current cart (with credits applied or not) and
 * the check of the cart just before paying.
 */
interface CartService {

    @GET("v1/cart")
    suspend fun getCart(@QueryMap queryParams: Map<String, String>): CartResponse

    @POST("v1/cart/validate")
    suspend fun validateCart(@QueryMap queryParams: Map<String, String>): CartResponse
}
