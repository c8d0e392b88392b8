package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The footer under the map, whose text names what the confirm button does. */
data class FooterData(
    @Expose @SerializedName("text") val text: String? = null
) : Serializable
