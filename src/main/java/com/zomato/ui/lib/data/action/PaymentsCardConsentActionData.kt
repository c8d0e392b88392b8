package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Opens the card-tokenisation consent page for an order. */
data class PaymentsCardConsentActionData(
    @Expose @SerializedName("order_id") val orderID: String? = null,
    @Expose @SerializedName("service_type") val serviceType: String? = null
) : ActionData, Serializable
