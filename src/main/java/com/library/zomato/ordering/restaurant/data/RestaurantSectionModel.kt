package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One section of a restaurant page payload (the menus page, the reviews payload): an optional
 * header drawn above the section and the section's items, each curated by its type.
 */
class RestaurantSectionModel(
    @Expose
    @SerializedName("header")
    val header: RestaurantSectionHeaderData? = null,
    @Expose
    @SerializedName("items")
    val sectionItems: List<RestaurantSectionItemData?>? = null
) : Serializable
