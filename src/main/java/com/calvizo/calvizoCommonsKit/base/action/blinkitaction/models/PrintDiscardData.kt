package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that discards the print order: the cart is cleared, and then the cart action of
 * type [type] with payload [data] runs.
 */
data class PrintDiscardData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: Any? = null
) : ActionData
