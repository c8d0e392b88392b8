package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens the product search with [query] typed in. */
data class CalvizoSearchActionData(
    @Expose @SerializedName("query") val query: String? = null
) : ActionData
