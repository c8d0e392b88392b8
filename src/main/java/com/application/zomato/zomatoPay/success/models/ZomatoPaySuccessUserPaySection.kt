package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The user's card of the success page: its header, the promo, credits and payment lines, a
 * disclaimer and the saving made, drawn on [sectionBgColor] inside a [borderColorData] border.
 */
class ZomatoPaySuccessUserPaySection(
    @Expose @SerializedName("header") val userInfoHeader: ZomatoPayInfoHeader? = null,
    @Expose @SerializedName("promo_details") val promoDetails: ZomatoPayPaymentDetail? = null,
    @Expose @SerializedName("zcredit_details") val zCreditDetails: ZomatoPayPaymentDetail? = null,
    @Expose @SerializedName("payment_detail") val userPaymentDetail: ZomatoPayPaymentDetail? = null,
    @Expose @SerializedName("disclaimer") val disclaimer: TextData? = null,
    @Expose @SerializedName("discount_detail") val discountDetail: ZomatoPayDiscountDetail? = null,
    @Expose @SerializedName("bg_color") val sectionBgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null
) : ZomatoPaySuccessSection()
