package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The rating header of a restaurant page: the delivery rating first and the dining rating second
 * in [restaurantRatingViewData], laid out by [layoutConfigData].
 */
data class RestaurantRatingViewRendererData(
    @SerializedName("items") @Expose
    val restaurantRatingViewData: List<RestaurantRatingViewData?>? = null,
    @SerializedName("layout_config") @Expose
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData, Serializable
