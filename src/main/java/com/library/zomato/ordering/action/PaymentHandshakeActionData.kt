/*
 * Holds payment handshake data: a voucher code, an sdk_data string and the ActionItemData to run
 * on success, plus the promo fields from BasePromoActionData.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class PaymentHandshakeActionData(
    @SerializedName("voucher_code") @Expose
    override var voucherCode: String? = null,
    @SerializedName("sdk_data") @Expose
    var paymentSdkData: String? = null,
    @SerializedName("success_action") @Expose
    val successActionData : ActionItemData? = null,
    var isManuallyEnteredVoucherCode: Boolean = false,
    override val offerId: String? = null) : BasePromoActionData, ActionData
