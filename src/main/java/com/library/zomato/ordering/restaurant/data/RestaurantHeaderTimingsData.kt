package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Timings shown in the restaurant header's timings popup: the opening hours, the happy hours and
 * a disclaimer line under them. The popup is skipped when all three are empty.
 */
data class RestaurantHeaderTimingsData(
    @Expose
    @SerializedName("opening_hours")
    val openingHours: List<RestaurantTimingItemData>? = null,
    @Expose
    @SerializedName("happy_hours")
    val happyHours: List<RestaurantTimingItemData>? = null,
    @Expose
    @SerializedName("disclaimer")
    val disclaimer: TextData? = null
) : Serializable

/** One row of a timings list: the days it covers and the hours for them. */
data class RestaurantTimingItemData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null
) : Serializable
