package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The answer to placing a Gold membership order. [Data.status] is "success" (the thank-you page or
 * [Data.successAction] follows), "pending" (the payment runs with [Data.orderID] and
 * [Data.paymentHash]) or "failed" (with [Data.message]).
 */
class GoldPlaceOrderResult(
    @SerializedName("response") @Expose
    val data: Data? = null
) : Serializable {

    class Data(
        @SerializedName("status") @Expose
        val status: String? = null,
        @SerializedName("message") @Expose
        val message: String? = null,
        @SerializedName("order_id") @Expose
        val orderID: String? = null,
        @SerializedName("payment_hash") @Expose
        val paymentHash: String? = null,
        @SerializedName("thank_you_page") @Expose
        val thankYouModel: GoldThankYouModel? = null,
        @SerializedName("success_action") @Expose
        val successAction: ActionItemData? = null
    ) : Serializable
}
