package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a restaurant page section. The type names the kind of row the item becomes; items
 * without a type are skipped when the section is curated.
 */
class RestaurantSectionItemData(
    @Expose
    @SerializedName("type")
    val type: String? = null
) : Serializable
