package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to [PaymentHashRequestBody]: the order created and its payments hash. */
data class PaymentHashResponse(
    @SerializedName("response") @Expose val response: PaymentHashMeta? = null
) : Serializable {

    /** The order id and the hash the payment SDK needs to pay for that order. */
    data class PaymentHashMeta(
        @SerializedName("order_id") @Expose val orderId: String = "",
        @SerializedName("payments_hash") @Expose val paymentsHash: String = ""
    ) : Serializable
}
