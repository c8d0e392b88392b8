package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens the cancel-order sheet of the order [order_id]. */
data class CancelOrderBottomSheetData(
    @Expose @SerializedName("order_id") val order_id: String? = null
) : ActionData
