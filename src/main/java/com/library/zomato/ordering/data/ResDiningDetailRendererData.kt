package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Renders one dining details card in the restaurant page list. */
class ResDiningDetailRendererData(
    val restaurantDiningDetailsData: RestaurantDiningDetailsData
) : UniversalRvData
