package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload of a cart change: [type] names the change and [actionData] carries its payload.
 * It goes to the print cart while a print order is active, otherwise to the regular cart.
 */
data class QdCartActionData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val actionData: Any? = null
) : ActionData
