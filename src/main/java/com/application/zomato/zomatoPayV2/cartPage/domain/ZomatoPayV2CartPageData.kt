package com.application.zomato.zomatoPayV2.cartPage.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The pay-at-restaurant cart page: its rows, what the payments SDK needs to pay the bill
 * ([paymentSdkData], with the amount), an alert to show on opening, and the tracking the page's
 * payment events carry.
 */
data class ZomatoPayV2CartPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null,
    @Expose @SerializedName("alert_data") val alertData: AlertActionData? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("tracking_id") val trackingId: String? = null,
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null
) : Serializable
