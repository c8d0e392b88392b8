package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/** How a horizontal list loads its next page: the [api] to call. */
data class LoadMoreConfig(
    @SerializedName("api_data") @Expose
    val api: ApiCallActionData? = null
) : Serializable
