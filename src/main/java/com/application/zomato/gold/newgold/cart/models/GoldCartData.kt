package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The Gold membership cart page: [Response.results] are the page's snippets (plans, form, bill),
 * [Response.cartButtonData] the pay button, [Response.paymentSdkData] what the payment kit is
 * started with, and [Response.amount] the amount to pay.
 */
class GoldCartData(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("response") @Expose
    val response: Response? = null
) : Serializable {
    class Response(
        @SerializedName("results") @Expose
        val results: List<SnippetResponseData>? = null,
        @SerializedName("cart_button") @Expose
        val cartButtonData: NewCartButton.CartButtonData? = null,
        @SerializedName("payment_sdk_data") @Expose
        val paymentSdkData: GenericPaymentSdkData? = null,
        @SerializedName("amount") @Expose
        val amount: String? = null,
        @SerializedName("plan_id") @Expose
        val planId: Int? = null
    ) : Serializable
}
