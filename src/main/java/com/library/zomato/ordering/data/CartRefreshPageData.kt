package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that asks an open cart to reload; the params go with the next cart call. */
data class CartRefreshPageData(
    @Expose
    @SerializedName("additional_postback_params")
    val additionalPostbackParams: String? = null
) : ActionData
