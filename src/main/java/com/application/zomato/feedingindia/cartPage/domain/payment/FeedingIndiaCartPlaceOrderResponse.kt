/*
 * Carries the place-order reply for a Feeding India cart as a Gson-parsed PlaceOrderResult, with
 * every field nullable.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult

/**
 * The JSON key payments_hash maps to paymentHash; missing keys leave their properties null, so
 * callers must null-check each one before use.
 */
data class FeedingIndiaCartPlaceOrderResponse(
    @SerializedName("status")
    @Expose
    override val status: String? = null,
    @SerializedName("message")
    @Expose
    override val message: String? = null,
    @SerializedName("order_id")
    @Expose
    override val orderID: String? = null,
    @SerializedName("payments_hash")
    @Expose
    override val paymentHash: String? = null,
    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null
) : PlaceOrderResult, Serializable
