package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data of the coupon card widget (type 117) of the promotions page, under the keys of the card
 * (PromoCardData): its voucher, its apply button, its "view more" text and the details sheet's card.
 */
class BType117Data(
    @SerializedName("voucher") @Expose
    val voucher: PromoCardData.Voucher? = null,
    @SerializedName("button") @Expose
    val button: ButtonData? = null,
    @SerializedName("view_more") @Expose
    val viewMore: TextData? = null,
    @SerializedName("bottom_sheet_data") @Expose
    val bottomSheetData: PromoCardData? = null
) : BaseWidgetData()
