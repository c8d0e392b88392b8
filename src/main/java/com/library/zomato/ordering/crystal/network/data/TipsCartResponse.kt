/*
 * Models the JSON body of a tip cart call, bundling the tip, rider details, payment SDK data, cart
 * button data and snippet list into one Gson data class. Every property is nullable and defaults
 * to null, so a key missing from the response stays null.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.RiderDetails
import com.library.zomato.ordering.data.tips.RunnrTip
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * Only status and message are var, so only those two can be changed after parsing.
 */
data class TipsCartResponse(

    @SerializedName("status")
    @Expose
    var status: String? = null,

    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("runnr_tip")
    @Expose
    val runnrTip: RunnrTip? = null,

    @SerializedName("rider_details")
    @Expose
    val riderDetails: RiderDetails? = null,

    @SerializedName("payments_data")
    @Expose
    val paymentsData: GenericPaymentSdkData? = null,

    @SerializedName("cart_button_data")
    @Expose
    val cartButtonsData: CartButtonNetworkData? = null,

    @SerializedName("cart_snippets")
    @Expose
    val snippets: List<SnippetResponseData>? = null

) : Serializable
