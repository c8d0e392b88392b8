/*
 * Holds the server's post-order payment status reply as parsed by Gson, with each JSON key mapped
 * to a nullable field. It is handed to payment helper code as a PaymentHelperResult and, being
 * Serializable, can be passed wherever serialized objects are expected.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * Every field defaults to null, so keys missing from the JSON stay null. The poll_interval key
 * lands in delay, and paymentSuccessData is a var, so it can be replaced after parsing.
 */
data class PostOrderPaymentStatusResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("retry_count") override val retryCount: Int? = null,
    @Expose @SerializedName("poll_interval") override val delay: Int? = null,
    @Expose @SerializedName("success_action") override val successAction: ActionItemData? = null,
    @Expose @SerializedName("payment_success_data")
    var paymentSuccessData: PostPaymentSuccessData? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null
) : Serializable, PaymentHelperResult
