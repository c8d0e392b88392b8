package com.application.zomato.genericcart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * What placing a generic cart order returns: the action run once payment is done and the action run
 * when the order failed. The cart handles each one that is present, success first.
 */
class GenericCartPlaceOrderResponse(
    @Expose @SerializedName("post_payment_click_action") val postPaymentClickAction: ActionItemData? = null,
    @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null
) : Serializable
