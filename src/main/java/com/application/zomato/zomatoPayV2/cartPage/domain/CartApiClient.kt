package com.application.zomato.zomatoPayV2.cartPage.domain

import com.application.zomato.zomatoPay.common.PaymentDataSender
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult

/**
 * The pay cart's network calls, shared by its repository (the cart page) and its payment helper
 * (placing the payment and polling its status). Failed calls throw.
 */
class CartApiClient(private val api: ZomatoPayV2Api) : PaymentDataSender {

    suspend fun fetchCartPage(params: Map<String, String>): ZomatoPayV2CartPageData = api.getCartPage(params)

    /** Places the payment of the bill with [payload] (order, amount and the picked payment method). */
    override suspend fun sendPayload(payload: HashMap<String, String>): PlaceOrderResult? = api.makePayment(payload)

    /** One status poll of the payment named in [payload]; the reply is a ZomatoPayV2PaymentStatusResponse. */
    override suspend fun sendPayloadSerializable(payload: HashMap<String, Any?>?): Serializable? =
        api.getPaymentStatus(payload?.mapValues { it.value?.toString() } ?: emptyMap())
}
