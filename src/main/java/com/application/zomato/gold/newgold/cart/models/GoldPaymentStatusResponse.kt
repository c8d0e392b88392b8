package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The status of a Gold membership payment: [Response.status] "success" (the thank-you page or
 * [Response.successAction] follows), "failed" (with [Response.message]) or "pending".
 */
class GoldPaymentStatusResponse(
    @SerializedName("response") @Expose
    val response: Response? = null
) : Serializable {

    class Response(
        @SerializedName("status") @Expose
        val status: String? = null,
        @SerializedName("message") @Expose
        val message: String? = null,
        @SerializedName("thank_you_page") @Expose
        val thankYouModel: GoldThankYouModel? = null,
        @SerializedName("success_action") @Expose
        val successAction: ActionItemData? = null
    ) : Serializable
}
