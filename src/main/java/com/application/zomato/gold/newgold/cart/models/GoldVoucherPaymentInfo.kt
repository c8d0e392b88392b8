package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ToastActionData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * Payment details a Gold voucher brings into the cart: when [shouldStartPaymentSelection] is true
 * and [paymentSdkData] is sent, the cart opens the payment method selection at once with that data
 * and shows [toastData].
 */
class GoldVoucherPaymentInfo(
    @SerializedName("should_start_payment_selection") @Expose
    val shouldStartPaymentSelection: Boolean? = null,
    @SerializedName("payment_sdk_data") @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @SerializedName("toast_data") @Expose
    val toastData: ToastActionData? = null
) : Serializable
