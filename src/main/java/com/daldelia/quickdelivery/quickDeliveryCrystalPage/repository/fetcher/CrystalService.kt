package com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher

import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.zomato.crystal.data.CrystalResponseV2
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Endpoints of the quick-delivery order tracking page.
 */
interface CrystalService {

    /** The tracking page of the order [orderId] (or of the cart [cartId] right after checkout). */
    @GET("v1/order/track")
    suspend fun getCrystalPage(
        @Query("order_id") orderId: String?,
        @Query("cart_id") cartId: String?,
        @Query("source") source: String?
    ): CrystalResponseV2

    /** Whether the user may be asked for an in-app review after this order. */
    @GET("v1/order/in_app_review")
    suspend fun getInAppReview(@Query("order_id") orderId: String?): InAppReviewData
}
