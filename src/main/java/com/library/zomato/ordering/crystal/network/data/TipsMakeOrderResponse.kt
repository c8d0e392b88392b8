/*
 * Models the reply to placing a tip order and exposes it as a PaymentMakeOrderResponse, so payment
 * code can read status, message, order id, hash and failure data. Amount is the only property not
 * overriding that interface.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentMakeOrderResponse

/**
 * The JSON key payments_hash is read into paymentHash, so the two names differ on purpose.
 */
data class TipsMakeOrderResponse(

    @SerializedName("amount")
    @Expose
    val amount: String? = null,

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

) : PaymentMakeOrderResponse, Serializable
