package com.daldelia.quickdelivery.service.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Order endpoints of the quick-delivery kit.
 */
interface QuickDeliveryApi {

    /**
     * Asks to cancel the order [orderId]; [params] carries the chosen reason
     * ("order_cancellation_reason_id") and the "cancellable" flag. The raw response is returned so
     * the caller can read its status as well as its body.
     */
    @POST("v1/orders/{order_id}/cancel")
    suspend fun cancelOrder(
        @Path("order_id") orderId: String?,
        @Body params: HashMap<String, String>
    ): Response<Any>
}
