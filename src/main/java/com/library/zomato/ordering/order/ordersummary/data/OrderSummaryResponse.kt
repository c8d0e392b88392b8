package com.library.zomato.ordering.order.ordersummary.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ZTab
import java.io.Serializable

/** The order summary API's answer: the order tab, or a message when it failed. */
data class OrderSummaryResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("tab") @Expose
    val tab: ZTab? = null,
) : Serializable
