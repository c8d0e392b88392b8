package com.library.zomato.ordering.data.dine

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that refreshes the pay cart, with the loader it should show meanwhile. */
data class ZomatoPayRefreshCartActionData(
    @Expose
    @SerializedName("loader_type")
    val loaderType: ZomatoPayLoaderType? = null
) : ActionData
