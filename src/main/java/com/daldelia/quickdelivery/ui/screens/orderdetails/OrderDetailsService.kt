package com.daldelia.quickdelivery.ui.screens.orderdetails

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The order details endpoint of the quick-delivery kit, beside the tracking page's
 * ("v1/order/track"): the page of the order [orderId], or of the order just placed from the cart
 * [cartId].
 */
interface OrderDetailsService {

    @GET("v1/order/details")
    suspend fun getOrderDetails(
        @Query("order_id") orderId: String?,
        @Query("cart_id") cartId: String?
    ): OrderDetailsResponse
}
