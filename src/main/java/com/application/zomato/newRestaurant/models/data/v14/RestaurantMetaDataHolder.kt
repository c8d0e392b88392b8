package com.application.zomato.newRestaurant.models.data.v14

import java.io.Serializable

/**
 * The restaurant a page-level action is about: its id and name, as handed to the error report
 * screen ("res_id", "res_name").
 */
data class RestaurantMetaDataHolder(
    val resId: Int,
    val resName: String?
) : Serializable
