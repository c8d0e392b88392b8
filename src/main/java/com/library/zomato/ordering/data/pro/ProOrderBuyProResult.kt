package com.library.zomato.ordering.data.pro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The Pro plan the user chose to buy along with the order: the cart adds plan [planId] at
 * [planCost]; [popupId] and [source] tell which popup and page the choice came from.
 */
data class ProOrderBuyProResult(
    @SerializedName("plan_id") @Expose
    val planId: Int? = null,
    @SerializedName("plan_cost") @Expose
    val planCost: Float? = null,
    @SerializedName("popup_id") @Expose
    val popupId: String? = null,
    @SerializedName("source") @Expose
    val source: String? = null
) : ActionData
