package com.library.zomato.ordering.instant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The params of the instant-delivery flow, sent back with ordering requests while it is on. */
data class InstantContextualParamsData(
    @SerializedName("params")
    @Expose
    val params: HashMap<String, Any?>? = null
) : Serializable
