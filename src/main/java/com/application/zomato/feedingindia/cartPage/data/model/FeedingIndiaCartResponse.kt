package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The donation cart page: its rows ([results]: donation options, the citizenship checkbox, the form
 * fields), what the payments SDK pays with, and the message shown when the disabled donate button is
 * tapped. Every field is optional.
 */
data class FeedingIndiaCartResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("results") @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("payment_sdk_data") @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @SerializedName("disabled_button_message") @Expose
    val disabledButtonMessage: String? = null
) : Serializable
