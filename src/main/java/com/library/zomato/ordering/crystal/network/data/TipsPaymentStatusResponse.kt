/*
 * Models a tip payment status reply and exposes it as a PaymentHelperResult carrying status, retry
 * count, poll interval, success action and failure data. Deeplink is the only property not
 * overriding that interface.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * The JSON key poll_interval is read into delay. RetryCount and delay are nullable Int, so an
 * absent key gives null rather than zero.
 */
data class TipsPaymentStatusResponse(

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
