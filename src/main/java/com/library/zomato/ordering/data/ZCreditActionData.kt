package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Applies or removes Zomato credits on the cart: [isAppliedCredit] true applies them. */
data class ZCreditActionData(
    @SerializedName("is_applied_credit") @Expose
    val isAppliedCredit: Boolean? = null
) : ActionData
