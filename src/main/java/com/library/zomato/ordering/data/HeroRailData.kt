package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A rail of highlighted dishes shown at the top of one category: the items [itemIds] of category
 * [categoryId] in menu [menuId], tracked as [trackingDishType].
 */
data class HeroRailData(
    @SerializedName("menu_id") @Expose
    val menuId: String? = null,
    @SerializedName("category_id") @Expose
    val categoryId: String? = null,
    @SerializedName("item_ids") @Expose
    val itemIds: ArrayList<String>? = null,
    @SerializedName("tracking_dish_type") @Expose
    val trackingDishType: String? = null
) : Serializable
