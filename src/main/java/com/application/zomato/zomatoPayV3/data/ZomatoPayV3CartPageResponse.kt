package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * The pay-at-restaurant cart page: its snippets, the bottom button, the ribbon shown above the
 * button, and [extraData], which tells how amounts are formatted and typed.
 */
data class ZomatoPayV3CartPageResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("ribbon_data") val ribbonData: RibbonData? = null,
    @Expose @SerializedName("extra_data") val extraData: ExtraData? = null,
    @Expose @SerializedName("top_sticky_snippet") val topStickySnippetData: SnippetResponseData? = null,
    @Expose @SerializedName("header") val headerData: ZomatoPayV3HeaderData? = null,
    /** What the payment kit is started with (the amount to pay among it). */
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null,
    /** The tracking sent with the payment events of this page. */
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null
) : Serializable {

    /**
     * How amounts on the page look and are typed: the currency symbol, the comma style
     * ([currencyCommaType], 0 by default), whether a typed '.' becomes the locale's decimal
     * separator, and whether digit grouping is left out.
     */
    data class ExtraData(
        @Expose @SerializedName("currency") val currency: String? = null,
        @Expose @SerializedName("currency_comma_type") val currencyCommaType: Int? = null,
        @Expose @SerializedName("replace_point_with_decimal_separator") val replacePointWithDecimalSeparator: Boolean? = null,
        @Expose @SerializedName("disable_grouping") val disableGrouping: Boolean? = null
    ) : Serializable

    /** A strip of text on a coloured background shown above the bottom button. */
    data class RibbonData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
