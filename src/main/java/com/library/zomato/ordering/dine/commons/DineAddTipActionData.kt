package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of a tip pill that adds [amount] to the tip given so far. */
data class DineAddTipActionData(
    @Expose
    @SerializedName("amount")
    val amount: Double? = null
) : ActionData
