package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Payload of a tip pill that selects one tip: the postback value sent under the tip's key, and the
 * pill's [title].
 */
data class DineSelectTipActionData(
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null
) : ActionData
