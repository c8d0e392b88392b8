package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose as a
import com.google.gson.annotations.SerializedName as c
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * Every field defaults to null, so a response missing any value still constructs. Callers must
 * handle null status, retryCount and delay. Only deeplink is not an interface override.
 */
data class ZomatoPayV3PaymentStatusResponse(
    @a
    @c("status")
    override val status: String? = null,
    @a
    @c("message")
    override val message: String? = null,
    @a
    @c("deeplink")
    val deeplink: String? = null,
    @a
    @c("order_id")
    override val orderID: String? = null,
    @a
    @c("retry_count")
    override val retryCount: Int? = null,
    @a
    @c("poll_interval")
    override val delay: Int? = null,
    override val successAction: ActionItemData? = null,
    @a
    @c("payment_failure_data")
    override val paymentFailureData: CartPaymentFailureData? = null

) : PaymentHelperResult, Serializable
