package com.application.zomato.red.data

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The answer to a membership purchase: code 0 with a status means the order went through, and
 * the ids name the payment and the subscription it started. successAction, when sent, replaces the
 * thank-you page.
 */
class PurchaseOrder : Serializable {
    @SerializedName("status") @Expose
    var status: String? = null

    @SerializedName("message") @Expose
    var message: String? = null

    @SerializedName("code") @Expose
    var code: Int? = null

    @SerializedName("transaction_id") @Expose
    var transactionID: String? = null

    @SerializedName("subscription_id") @Expose
    var subscriptionId: String? = null

    @SerializedName("success_action") @Expose
    var successAction: ActionItemData? = null

    /** The thank-you page shown after the purchase when there is no [successAction]. */
    @SerializedName("thank_you_page") @Expose
    var thankYouPage: GoldThankYouModel? = null

    /** The purchase endpoint wraps the order in this object. */
    class Container : Serializable {
        @SerializedName("purchase_order") @Expose
        var purchaseOrder: PurchaseOrder? = null
    }
}
