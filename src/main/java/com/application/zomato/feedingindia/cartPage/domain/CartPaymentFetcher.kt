package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseContainer
import payments.zomato.paymentkit.basePaymentHelper.MakeOrderResponse

/**
 * The network side of the donation cart's payment helper: placing the order for the picked
 * payment method, and polling the payment's status.
 */
interface CartPaymentFetcher {
    /** Places the donation order with [params] (payment method, amount and the cart's own params). */
    suspend fun makeOrder(params: HashMap<String, String>): MakeOrderResponse

    /** One status poll of the order named in [params] ("order_id", "service_type", "retry_count"). */
    suspend fun getPaymentStatus(params: HashMap<String, String>): FeedingIndiaCartPaymentStatusResponseContainer
}
