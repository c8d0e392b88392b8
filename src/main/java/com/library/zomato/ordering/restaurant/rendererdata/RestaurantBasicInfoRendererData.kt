package com.library.zomato.ordering.restaurant.rendererdata

import com.library.zomato.ordering.restaurant.data.RestaurantBasicInfoData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The list row of a restaurant's basic info (its core features and the header's trailing blocks). */
class RestaurantBasicInfoRendererData(
    val restaurantBasicInfoData: RestaurantBasicInfoData? = null
) : UniversalRvData
