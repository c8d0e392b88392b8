/*
 * Models the recharge cart page response read from JSON: a header, a list of ranges, a list of
 * result items, payment SDK data and the action to run on success.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.wallet.commons.data.ZWalletResponseData

/**
 * All five fields default to null, so a response missing any key still parses. Callers must check
 * each list and object for null before using it.
 */
data class ZWalletCartPageData(
    @SerializedName("header")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("range_data")
    @Expose
    val zWalletCartRangeData: List<ZWalletCartRangeData>? = null,
    @SerializedName("results")
    @Expose
    val results: List<ZWalletResponseData>? = null,
    @SerializedName("payments_data")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
) : BaseTrackingData()
