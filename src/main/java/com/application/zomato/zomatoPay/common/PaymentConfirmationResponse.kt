/*
 * Holds the Gson-parsed dialog and action for a payment confirmation step, with hand-written value
 * equality over both fields.
 */
package com.application.zomato.zomatoPay.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData

class PaymentConfirmationResponse(
    @SerializedName("payment_confirmation_dialog")
    @Expose
    val paymentConfirmationDialog: AlertActionData? = null,
    @SerializedName("payment_confirmation_action")
    @Expose
    val paymentConfirmationAction: ActionItemData? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentConfirmationResponse) return false

        if (paymentConfirmationDialog != other.paymentConfirmationDialog) return false
        if (paymentConfirmationAction != other.paymentConfirmationAction) return false

        return true
    }

    /**
     * Follows the equals contract: each field adds its hash, or 0 when null, combined with the
     * usual 31 multiplier, so a response with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = paymentConfirmationDialog?.hashCode() ?: 0
        result = 31 * result + (paymentConfirmationAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZomatoPayPaymentConfirmationResponse(paymentConfirmPaymentDialogData=$paymentConfirmationDialog, paymentConfirmActionItemData=$paymentConfirmationAction)"
    }
}
