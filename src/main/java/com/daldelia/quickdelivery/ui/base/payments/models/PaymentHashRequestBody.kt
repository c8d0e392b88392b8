package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks the server for the payments hash of a cart paid with the given payment method. */
data class PaymentHashRequestBody(
    @SerializedName("order_id") @Expose val orderId: String,
    @SerializedName("payment_method_token") @Expose val paymentMethodToken: Int,
    @SerializedName("payment_method_constant") @Expose val paymentMethodConstant: String
) : Serializable
