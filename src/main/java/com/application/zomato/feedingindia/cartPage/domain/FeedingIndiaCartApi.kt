package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaCartResponse
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseContainer
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPlaceOrderResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The donation cart's calls: the cart page, placing the donation order and polling its payment. All
 * are POSTs with their params as the JSON body; failed calls throw.
 */
interface FeedingIndiaCartApi {

    @POST("feedingindia/cart")
    suspend fun getCart(@Body body: Map<String, String>): FeedingIndiaCartResponse

    @POST("feedingindia/make_order")
    suspend fun makeOrder(@Body body: Map<String, String>): FeedingIndiaCartPlaceOrderResponse

    @POST("feedingindia/payment_status")
    suspend fun getPaymentStatus(@Body body: Map<String, String>): FeedingIndiaCartPaymentStatusResponseContainer
}
