package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A coupon card of the promotions page: the voucher (its code and texts), the apply button, the
 * "view more" text and the fuller card shown in the details sheet.
 */
data class PromoCardData(
    @Expose @SerializedName("voucher") val voucher: Voucher? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("view_more") val viewMore: TextData? = null,
    @Expose @SerializedName("bottom_sheet_data") val bottomSheetData: PromoCardData? = null
) : BaseTrackingData(), UniversalRvData {

    /** The voucher a card offers; [voucherCode] is the code that applying stores. */
    data class Voucher(
        @Expose @SerializedName("voucher_code") val voucherCode: TextData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : java.io.Serializable
}
