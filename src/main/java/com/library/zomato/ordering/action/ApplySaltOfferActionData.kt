/*
 * Holds a promo action that Gson fills from the offer_id, voucher_code and voucher_offer_id keys;
 * each may be null.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * voucherCode is a var, so it can be changed after parsing, while offerId stays fixed.
 */
data class ApplySaltOfferActionData(
    @SerializedName("offer_id") @Expose
    override val offerId: String? = null,
    @SerializedName("voucher_code") @Expose
    override var voucherCode: String? = null,
    @SerializedName("voucher_offer_id") @Expose
    val appliedVoucherOfferId: String? = null) : BasePromoActionData, ActionData
