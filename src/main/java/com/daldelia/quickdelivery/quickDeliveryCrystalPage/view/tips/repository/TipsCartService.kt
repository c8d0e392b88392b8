package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository

import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartResponse
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Endpoints of the rider tip sheet of the quick-delivery kit.
 */
interface TipsCartService {

    /** The tip cart of the order [orderId]. */
    @GET("v1/tips/cart")
    suspend fun getTipsCart(@Query("order_id") orderId: String?): TipsCartResponse

    /** The status of the tip order [orderId] once it has been paid. */
    @GET("v1/payments/order_status")
    suspend fun getOrderStatus(@Query("order_id") orderId: String?): GenericOrderStatusResponse
}
