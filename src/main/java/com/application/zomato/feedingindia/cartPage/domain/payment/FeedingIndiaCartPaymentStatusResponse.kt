/*
 * Holds the payment status returned for a Feeding India cart order. Gson parses it from JSON using
 * the serialized names, and the payment kit reads it through the PaymentHelperResult properties it
 * overrides.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * Every field defaults to null, so keys absent from the JSON stay null; the JSON key poll_interval
 * fills the delay property.
 */
data class FeedingIndiaCartPaymentStatusResponse(
    @SerializedName("status")
    @Expose
    override val status: String? = null,
    @SerializedName("message")
    @Expose
    override val message: String? = null,
    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null,
    @SerializedName("order_id")
    @Expose
    override val orderID: String? = null,
    @SerializedName("retry_count")
    @Expose
    override val retryCount: Int? = null,
    @SerializedName("poll_interval")
    @Expose
    override val delay: Int? = null,
    @SerializedName("success_action")
    @Expose
    override val successAction: ActionItemData? = null,
    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null
) : PaymentHelperResult, Serializable
