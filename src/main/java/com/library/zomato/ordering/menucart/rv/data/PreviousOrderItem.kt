package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderGroup
import java.io.Serializable

/**
 * One dish of a past order offered again: the menu item id, how many were ordered, the
 * customisation groups picked then (none means the item's defaults) and its tags.
 */
class PreviousOrderItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("quantity") val quantity: Int? = null,
    @Expose @SerializedName("groups") val groups: ArrayList<OrderGroup>? = null,
    @Expose @SerializedName("tags") val tags: List<String>? = null
) : Serializable
