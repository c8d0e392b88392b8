package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The state of an order paid through the generic payment flow (a tip, for example): "ORDER_CREATED"
 * once the payment went through, "PAYMENT_FAILED" when it failed, anything else while pending.
 */
data class GenericOrderStatusResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("order_id") @Expose val orderId: String? = null,
    @SerializedName("message") @Expose val message: String? = null
) : Serializable
