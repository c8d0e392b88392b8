/*
 * Holds a gift-card cart's payment-status reply. Gson reads it from JSON, and the payment kit
 * receives it through the PaymentHelperResult interface it implements. Being Serializable, it can
 * also be passed between screens.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostPaymentSuccessData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * Seven properties override PaymentHelperResult, while deeplink and paymentSuccessData sit outside
 * it. Only paymentSuccessData is a var, so it can be replaced after parsing. The JSON key
 * poll_interval fills delay, and every field stays null when its key is absent.
 */
data class GiftCartPaymentStatusResponse(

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

    @SerializedName("payment_success_data")
    @Expose
    var paymentSuccessData: PostPaymentSuccessData? = null,

    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null

) : PaymentHelperResult, Serializable
