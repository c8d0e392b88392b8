/*
 * Gson model of a place-order reply that fills the payment kit's BasePlaceOrderResponse fields
 * from status, message, order_id, payments_hash and failure data, and adds an optional
 * post-payment action; as a Serializable data class it can be passed between screens and compared
 * by value.
 */
package com.application.zomato.zomatoPay.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.BasePlaceOrderResponse
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import java.io.Serializable

data class ZomatoPayPlaceOrderResponse(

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
    override val paymentFailureData: CartPaymentFailureData? = null,

    @SerializedName("post_payment_action")
    @Expose
    val postPaymentClickAction: ActionItemData? = null

) : BasePlaceOrderResponse, Serializable
