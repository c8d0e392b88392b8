/*
 * Declares the Retrofit calls behind the Gold cart. Each call posts form-encoded fields and
 * returns a Call that the caller enqueues. The repository enqueues the cart and order calls, and
 * the status report is answered by a PostPaymentCallback.
 */
package com.application.zomato.gold.newgold.cart.repositories

import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The Gold cart's calls: the cart page, placing the order and reporting its payment. */
interface GoldCartService {

    @FormUrlEncoded
    @POST("gold/cart")
    fun getCart(@FieldMap params: Map<String, String>): Call<GoldCartData>

    @FormUrlEncoded
    @POST("gold/make_order")
    fun placeOrder(@FieldMap params: Map<String, String>): Call<GoldPlaceOrderResult>

    @FormUrlEncoded
    @POST("gold/payment_status")
    fun postPaymentStatus(
        @Field("order_id") orderId: String,
        @Field("status") status: String,
        @Field("paytm_request") paytmRequest: String?
    ): Call<GoldPaymentStatusResponse>
}
