package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A bill line that opens into its breakdown; [isExpanded] is flipped each time the line is tapped. */
data class CartBillDropdownData(
    @SerializedName("is_expanded") @Expose
    var isExpanded: Boolean? = null
) : Serializable
