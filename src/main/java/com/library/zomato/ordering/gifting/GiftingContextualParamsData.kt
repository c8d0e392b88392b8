package com.library.zomato.ordering.gifting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The params of the gifting flow, sent back with ordering requests while that flow is on. */
data class GiftingContextualParamsData(
    @SerializedName("params")
    @Expose
    val params: HashMap<String, Any?>? = null
) : Serializable
