package com.library.zomato.ordering.dine

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.google.gson.JsonObject
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageData
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderPlaceOrderResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The dining cart endpoints; the deeplink's, payment and option parameters go along as query params. */
interface DineApiService {
    @GET("dining/checkout_cart")
    suspend fun fetchCheckoutCart(@QueryMap params: Map<String, String>): DineCheckoutCartPageData

    /** The suborder cart for the dishes in [body] (the restaurant id and the picked items). */
    @POST("dining/suborder_cart")
    suspend fun fetchSuborderCart(@QueryMap params: Map<String, String>, @Body body: JsonObject): DineSuborderCartPageData

    /** Sends the picked dishes to the table's running order. */
    @POST("dining/place_suborder")
    suspend fun placeSuborder(@QueryMap params: Map<String, String>, @Body body: JsonObject): DineSuborderPlaceOrderResponse

    /** The payment status page of the table's order the query params name. */
    @GET("dining/payment_status")
    suspend fun fetchPaymentStatus(@QueryMap params: Map<String, String>): DinePaymentStatusPageData

    /** The table review page: the table's orders so far and its bill. */
    @GET("dining/table_view")
    suspend fun fetchTableReview(@QueryMap params: Map<String, String>): DineTableReviewPageData

    /** A page of the user's past dine orders; further pages send the previous page's postback params. */
    @GET("dining/order_history")
    suspend fun fetchOrderHistory(@QueryMap params: Map<String, String>): DineTimelinePageData

    /** The details of a past dine order. */
    @GET("dining/order_details")
    suspend fun fetchOrderDetails(@QueryMap params: Map<String, String>): DineHistoryPageData
}
