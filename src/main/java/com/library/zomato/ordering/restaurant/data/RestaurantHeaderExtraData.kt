package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ZTrailingBlockData
import java.io.Serializable

/** The extra data of a restaurant header: the blocks shown trailing it (offers, timings...). */
class RestaurantHeaderExtraData(
    @Expose
    @SerializedName("trailing_blocks")
    val trailingBlocks: List<ZTrailingBlockData>? = null
) : Serializable
