package com.application.zomato.newRestaurant.models.data.v14

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One event card row of the restaurant page: the event, and the card's margins as dimension
 * resource ids.
 */
class RestaurantEventItemRendererData(
    val restaurantEventItemData: RestaurantEventItemData?,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
