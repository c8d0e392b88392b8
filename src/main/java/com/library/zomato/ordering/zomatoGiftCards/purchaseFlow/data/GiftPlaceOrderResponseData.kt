/*
 * Place-order reply for a gift card. Gson reads it from JSON, and the payment kit receives it as a
 * PlaceOrderResult. Failure details can arrive both as payment failure data and as an action item.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult

/**
 * Five properties override PlaceOrderResult, with payments_hash filling paymentHash, while
 * failureAction sits outside the interface. Only the two failure fields default to null, so code
 * that builds this class must pass status, message, orderID and paymentHash.
 */
data class GiftPlaceOrderResponseData(
    @SerializedName("status")
    @Expose
    override val status: String?,

    @SerializedName("message")
    @Expose
    override val message: String?,

    @SerializedName("order_id")
    @Expose
    override val orderID: String?,

    @SerializedName("payments_hash")
    @Expose
    override val paymentHash: String?,

    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null,

    @SerializedName("failure_action")
    @Expose
    val failureAction: ActionItemData? = null
): PlaceOrderResult, Serializable
