package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

/**
 * The restaurant card of the success page: its header, the amount paid, the payment, tip and
 * transaction details and the verify row, drawn on [sectionBgColor] inside a [borderColorData] border.
 */
class ZomatoPaySuccessResInfoSection(
    @Expose @SerializedName("header") val resInfoHeader: ZomatoPayInfoHeader? = null,
    @Expose @SerializedName("pay_details") val resPayDetails: ZomatoPayResPayDetails? = null,
    @Expose @SerializedName("payment_detail") val paymentDetail: ZomatoPayTextDetail? = null,
    @Expose @SerializedName("tip_details") val tipDetails: ZomatoPayTextDetail? = null,
    @Expose @SerializedName("transaction_details") val transactionDetails: ZomatoPayTextDetail? = null,
    @Expose @SerializedName("verify_data") val verifyData: ZomatoPayVerifyData? = null,
    @Expose @SerializedName("bg_color") val sectionBgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null
) : ZomatoPaySuccessSection()
