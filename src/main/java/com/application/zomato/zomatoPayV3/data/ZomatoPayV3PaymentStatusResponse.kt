/*
 * Gson-mapped result of the transaction status call that implements PaymentHelperResult, so the
 * payment kit can read status, message, order id, retry count, poll delay and failure details from
 * it.
 */
package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

data class ZomatoPayV3PaymentStatusResponse(
    @Expose
    @SerializedName("status")
    override val status: String? = null,
    @Expose
    @SerializedName("message")
    override val message: String? = null,
    @Expose
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @Expose
    @SerializedName("order_id")
    override val orderID: String? = null,
    @Expose
    @SerializedName("retry_count")
    override val retryCount: Int? = null,
    @Expose
    @SerializedName("poll_interval")
    override val delay: Int? = null,
    override val successAction: ActionItemData? = null,
    @Expose
    @SerializedName("payment_failure_data")
    override val paymentFailureData: CartPaymentFailureData? = null

) : PaymentHelperResult, Serializable
